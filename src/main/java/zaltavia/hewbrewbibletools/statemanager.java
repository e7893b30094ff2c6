/*
 * Stores small string settings as key/value map files through the B4A File.ReadMap and
 * File.WriteMap helpers. Reads fall back to a caller-supplied default, and writes read the whole
 * map, change one key and write it all back. _updatecheckfiletime applies the same
 * read-modify-write to check.txt, whose folder and path come from fields of the starter module.
 */
package zaltavia.hewbrewbibletools;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

public class statemanager
{
	/**
	 * The single instance whose _starter fields supply the check.txt location in
	 * _updatecheckfiletime.
	 */
	private static statemanager mostCurrent = new statemanager();
	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public bible _bible = null;
	public biblesays _biblesays = null;
	public search _search = null;
	public noteviewer _noteviewer = null;
	public logviewer _logviewer = null;
	public highlight _highlight = null;
	public comparison _comparison = null;
	public about _about = null;
	public starter _starter = null;
	public deciphering _deciphering = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;
	/**
	 * Code modules have no instance object, so this always throws.
	 */
	public static Object getObject()
	{
		throw new RuntimeException("Code module does not support this method.");
	}
	public static String _process_globals() throws Exception
	{

		return "";
	}
	//read a key from a map file, returning the default when the key is missing
	public static String _readini(BA _ba,String _key,String _folder,String _path,String _default) throws Exception
	{
		try
		{
			Map _s = new Map();
			_s.Initialize();
			// The map built above is replaced by the one read from file, and a failed read jumps
			// to the catch block.
			_s = anywheresoftware.b4a.keywords.Common.File.ReadMap(_folder, _path);
			String _val = BA.ObjectToString(_s.Get((Object)(_key)));
			// BA.ObjectToString turns a missing key's null into the text "null", so a stored value
			// of "null" is also treated as absent and the default is kept.
			if (_val.equals("null") == false) {
				_default = _val;
			}
		}
		catch (Exception _e)
		{
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(_e);
			// The exception message is only logged, and the caller still receives _default.
			anywheresoftware.b4a.keywords.Common.LogImpl("256426511", anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(), 0);
		}
		return _default;
	}
	public static String _updatecheckfiletime(BA _ba) throws Exception
	{
		Map _check = new Map();

		_check.Initialize();
		// On the first run an empty check.txt is written so the ReadMap below does not fail on a
		// missing file.
		if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+"check.txt")==false) {
			anywheresoftware.b4a.keywords.Common.File.WriteMap(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+"check.txt",_check);
		}
		_check = anywheresoftware.b4a.keywords.Common.File.ReadMap(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+"check.txt");
		// The current time in ticks goes under TimeStamp, and any other keys already in the file
		// are kept.
		_check.Put((Object)("TimeStamp"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
		anywheresoftware.b4a.keywords.Common.File.WriteMap(mostCurrent._starter._rp.GetSafeDirDefaultExternal(""),mostCurrent._starter._folderdir+mostCurrent._starter._userdir+"check.txt",_check);
		return "";
	}
	//write a key with a value to the map file, creating the file if needed
	public static String _writeini(BA _ba,String _key,String _value,String _folder,String _path) throws Exception
	{
		Map _s = new Map();
		_s.Initialize();
		// This creates an empty file first for the same reason, so ReadMap has something to read.
		if (anywheresoftware.b4a.keywords.Common.File.Exists(_folder, _path)==false) {
			anywheresoftware.b4a.keywords.Common.File.WriteMap(_folder, _path, _s);
		}
		_s = anywheresoftware.b4a.keywords.Common.File.ReadMap(_folder, _path);
		// Put overwrites an existing value for _key, and the whole map is then rewritten.
		_s.Put((Object)(_key),(Object)(_value));
		anywheresoftware.b4a.keywords.Common.File.WriteMap(_folder, _path, _s);
		return "";
	}
}
