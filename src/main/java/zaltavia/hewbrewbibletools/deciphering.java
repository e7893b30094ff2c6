package zaltavia.hewbrewbibletools;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

public class deciphering
{
	/**
	 * Bible look-ups over the tables held by starter. Book index 1..66 (KJV order), book-verse
	 * number t counted from 1 across the chapters of a book, format/slot 0..6 (0-3 Hebrew OT,
	 * 4 KJV, 5 NASB, 6 Greek NT).
	 */
	private static deciphering mostCurrent = new deciphering();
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
	public statemanager _statemanager = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;
	private static final String[] _booknames = {"Genesis","Exodus","Leviticus","Numbers","Deuteronomy","Joshua","Judges","Ruth",
		"1 Samuel","2 Samuel","1 Kings","2 Kings","1 Chronicles","2 Chronicles","Ezra","Nehemiah","Esther","Job","Psalms",
		"Proverbs","Ecclesiastes","Song of songs","Isaiah","Jeremiah","Lamentations","Ezekiel","Daniel","Hosea","Joel","Amos",
		"Obadiah","Jonah","Micah","Nahum","Habakkuk","Zephaniah","Haggai","Zechariah","Malachi",
		"Matthew","Mark","Luke","John","Acts","Romans","1 Corinthians","2 Corinthians","Galatians","Ephesians","Philippians",
		"Colossians","1 Thessalonians","2 Thessalonians","1 Timothy","2 Timothy","Titus","Philemon","Hebrews","James",
		"1 Peter","2 Peter","1 John","2 John","3 John","Jude","Revelation"};
	// the part of starter's field names that names the book: _<key>verses, _<key>actualverses, _<key>actualchapters
	private static final String[] _tablekeys = {"genesis","exodus","leviticus","numbers","deuteronomy","joshua","judges","ruth",
		"samuel1","samuel2","kings1","kings2","chronicles1","chronicles2","ezra","nehemiah","esther","job","psalms",
		"proverbs","ecclesiastes","songofsongs","isaiah","jeremiah","lamentations","ezekiel","daniel","hosea","joel","amos",
		"obadiah","jonah","micah","nahum","habakkuk","zephaniah","haggai","zechariah","malachi",
		"matthew","mark","luke","john","acts","romans","corinthians1","corinthians2","galatians","ephesians","philippians",
		"colossians","thessalonians1","thessalonians2","timothy1","timothy2","titus","philmon","hebrews","james",
		"peter1","peter2","john1","john2","john3","jude","revelation"};
	private static final String[] _formatlabels = {"Hebrew (Consonant) OT","Hebrew (Accents) OT","Hebrew (Vowels) OT",
		"Hebrew (Morphology) OT","English (KJV)","English (NASB)","Greek (Byzantine) NT"};
	// "book chapter:verse " at the start of an English line
	private static final java.util.regex.Pattern _refprefix = java.util.regex.Pattern.compile("^\\S+ \\d+:\\d+\\s*");
	private static java.lang.reflect.Field[][] _fields = null;
	public static Object getObject()
	{
		throw new RuntimeException("Code module does not support this method.");
	}
	public static String _process_globals() throws Exception
	{
		return "";
	}
	//starter field of book b: 0 = verse table, 1 = actual verses, 2 = actual chapters (null when b is not 1..66)
	private static Object _table(int _b, int _kind) throws Exception
	{
		if (_b < 1 || _b > 66) {
			return null;
		}
		// The Field lookups are built once and kept. Row 0 stays empty so the book number indexes
		// directly. If a starter field is missing, getField throws on the first call.
		if (_fields == null) {
			java.lang.reflect.Field[][] _f = new java.lang.reflect.Field[67][3];
			for (int _i = 1; _i <= 66; _i++) {
				String _k = "_" + _tablekeys[_i - 1];
				_f[_i][0] = starter.class.getField(_k + "verses");
				_f[_i][1] = starter.class.getField(_k + "actualverses");
				_f[_i][2] = starter.class.getField(_k + "actualchapters");
			}
			_fields = _f;
		}
		return _fields[_b][_kind].get(null);
	}
	private static int _toint(String _s)
	{
		try
		{
			// Parsing as a double accepts "3.0" and truncates fractions toward zero. Null, blank
			// or non-numeric text gives -1.
			return (int) Double.parseDouble(_s.trim());
		}
		catch (Exception _e)
		{
			return -1;
		}
	}
	//reads the int (OT) or String (NT) actual chapter/verse array at t, 0 when absent
	private static int _actual(int _t, int _b, int _kind) throws Exception
	{
		Object _a = _table(_b, _kind);
		if (_a instanceof int[]) {
			int[] _ia = (int[]) _a;
			return (_t >= 0 && _t < _ia.length) ? _ia[_t] : 0;
		}
		if (_a instanceof String[]) {
			String[] _sa = (String[]) _a;
			if (_t < 0 || _t >= _sa.length || _sa[_t] == null || _sa[_t].length() == 0) {
				return 0;
			}
			// An unparsable entry gives -1, which is clamped to 0 like an absent one.
			return Math.max(0, _toint(_sa[_t]));
		}
		return 0;
	}
	//writes chapter/verse for book-verse numbers s+1..s+count
	private static void _setactual(int _b, int _s, int _chapter, int _count) throws Exception
	{
		Object _av = _table(_b, 1);
		Object _ac = _table(_b, 2);
		for (int _v = 1; _v <= _count; _v++) {
			int _t = _s + _v;
			// Book-verse numbers past the array end are skipped without error. Both tables are
			// taken to have the same element type.
			if (_av instanceof int[] && _t < ((int[]) _av).length) {
				((int[]) _av)[_t] = _v;
				((int[]) _ac)[_t] = _chapter;
			} else if (_av instanceof String[] && _t < ((String[]) _av).length) {
				((String[]) _av)[_t] = String.valueOf(_v);
				((String[]) _ac)[_t] = String.valueOf(_chapter);
			}
		}
	}
	public static String _getfilebiblename(BA _ba,int _book) throws Exception
	{
		// Books below 10 get a leading zero. For example, book 7 gives "ot07_consonant.txt" and
		// book 12 gives "ot12_consonant.txt".
		return "ot" + (_book < 10 ? "0" : "") + _book + "_consonant.txt";
	}
	public static String _getfilebiblenameaccent(BA _ba,int _book) throws Exception
	{
		return "ot" + (_book < 10 ? "0" : "") + _book + "_accent.txt";
	}
	public static String _getfilebiblenamevowels(BA _ba,int _book) throws Exception
	{
		return "ot" + (_book < 10 ? "0" : "") + _book + "_vowels.txt";
	}
	public static String _getfilebiblenamemorph(BA _ba,int _book) throws Exception
	{
		return "ot" + (_book < 10 ? "0" : "") + _book + "_morph.txt";
	}
	//stores one asset line as verse t of the book in the given slot
	public static String _getfilebiblevariables(BA _ba,int _book,int _t,String _line,int _slot) throws Exception
	{
		String[][] _verses = (String[][]) _table(_book, 0);
		// Row 0 is never written; t runs from 1 to length - 1.
		if (_verses == null || _t < 1 || _t >= _verses.length || _slot < 0 || _slot > 6) {
			return "";
		}
		if (_line == null) {
			_line = "";
		}
		// Only bare verse text is kept; the English and Greek lines may start with "book c:v ".
		if (_slot >= 4) {
			java.util.regex.Matcher _m = _refprefix.matcher(_line);
			if (_m.find()) {
				_line = _line.substring(_m.end());
			}
		}
		_verses[_t][_slot] = _line;
		return "";
	}
	public static String _setactualchapterandversebytotalverses(BA _ba,int _chapter,int _versesinchapter,int _book) throws Exception
	{
		// The running offset is read before it is advanced, so chapters must arrive in order. From
		// offset 0, a 31-verse chapter fills t = 1..31 and leaves 31 for the next chapter.
		_setactual(_book, starter._startversesforinitbible, _chapter, _versesinchapter);
		starter._startversesforinitbible = starter._startversesforinitbible + _versesinchapter;
		return "";
	}
	public static List _getbooks(BA _ba,int _fmt) throws Exception
	{
		List _l = new List();
		_l.Initialize();
		// The Hebrew texts hold the Old Testament only; every other format lists all 66 books.
		int _n = _ishebrewselected(_ba, _fmt) ? 39 : 66;
		for (int _i = 0; _i < _n; _i++) {
			_l.Add((Object)(_booknames[_i]));
		}
		return _l;
	}
	public static String _getbookindexbyname(BA _ba,String _name,int _fmt) throws Exception
	{
		if (_name != null) {
			for (int _i = 0; _i < _booknames.length; _i++) {
				// Matching ignores case and the given name's surrounding spaces. The format
				// argument is not used.
				if (_booknames[_i].equalsIgnoreCase(_name.trim())) {
					return BA.NumberToString(_i + 1);
				}
			}
		}
		return BA.NumberToString(-1);
	}
	public static String _getbooknamebyindex(BA _ba,int _book,int _fmt) throws Exception
	{
		return (_book >= 1 && _book <= 66) ? _booknames[_book - 1] : "";
	}
	public static int _getchapters(BA _ba,String _book,int _fmt) throws Exception
	{
		int _b = _toint(_book);
		if (_b < 1 || _b > 66) {
			return 0;
		}
		int _n = 0;
		// The count is the highest chapter with a non-zero verse count, so an empty chapter in
		// between does not lower it.
		for (int _c = 1; _c < starter._bibleversesindex[_b].length; _c++) {
			if (starter._bibleversesindex[_b][_c] > 0) {
				_n = _c;
			}
		}
		return _n;
	}
	public static int _getverses(BA _ba,String _chapter,String _book) throws Exception
	{
		int _b = _toint(_book);
		int _c = _toint(_chapter);
		// Chapters above 150, or text that is not a number, give 0.
		if (_b < 1 || _b > 66 || _c < 1 || _c > 150) {
			return 0;
		}
		return starter._bibleversesindex[_b][_c];
	}
	//number of verses in the chapters before the given one, i.e. the offset of its first verse
	public static int _getversestotalendforchapters(BA _ba,String _chapter,String _book) throws Exception
	{
		return _getversestotalforchapters(_ba, BA.NumberToString(_toint(_chapter) - 1), _book);
	}
	//number of verses in chapters 1..endchapter
	public static int _getversestotalforchapters(BA _ba,String _endchapter,String _book) throws Exception
	{
		int _b = _toint(_book);
		// An end of 0 or below, or text that is not a number, sums nothing and gives 0.
		int _end = Math.min(_toint(_endchapter), 150);
		if (_b < 1 || _b > 66) {
			return 0;
		}
		int _sum = 0;
		for (int _c = 1; _c <= _end; _c++) {
			_sum += starter._bibleversesindex[_b][_c];
		}
		return _sum;
	}
	public static String _getverses2(BA _ba,int _t,int _book,int _slot) throws Exception
	{
		String[][] _verses = (String[][]) _table(_book, 0);
		if (_verses == null || _t < 1 || _t >= _verses.length || _slot < 0 || _slot > 6 || _verses[_t][_slot] == null) {
			return "";
		}
		return _verses[_t][_slot];
	}
	//verse text for the letter search, "-1" when there is none
	public static String _getparseline(BA _ba,int _book,int _t,int _fmt) throws Exception
	{
		// Hebrew formats reach books 1..39 only and Greek reaches books 40..66 only. The sentinel
		// is the string "-1", not an empty string.
		if ((_ishebrewselected(_ba, _fmt) && _book > 39) || (_fmt == 6 && _book < 40)) {
			return BA.NumberToString(-1);
		}
		String _line = _getverses2(_ba, _t, _book, _fmt);
		return _line.length() == 0 ? BA.NumberToString(-1) : _line;
	}
	//keeps only the letters (drops spaces, punctuation, digits and Hebrew points) unless unfiltered
	public static String _filterparseline3(BA _ba,String _line,int _fmt,boolean _unfiltered) throws Exception
	{
		if (_unfiltered) {
			return _line;
		}
		StringBuilder _sb = new StringBuilder(_line.length());
		for (int _i = 0; _i < _line.length(); _i++) {
			char _ch = _line.charAt(_i);
			// U+0591..U+05C7 (accents, vowel points, maqaf, sof pasuq) are never letters.
			if (Character.isLetter(_ch) && (_ch < '\u0591' || _ch > '\u05C7')) {
				_sb.append(_ch);
			}
		}
		return _sb.toString();
	}
	public static int _getactualchapter(BA _ba,int _t,int _book) throws Exception
	{
		return _actual(_t, _book, 2);
	}
	public static int _getactualverse(BA _ba,int _t,int _book) throws Exception
	{
		return _actual(_t, _book, 1);
	}
	public static boolean _ishebrewselected(BA _ba,int _fmt) throws Exception
	{
		return _fmt >= 0 && _fmt <= 3;
	}
	public static String _getbibleformattype(BA _ba,int _fmt) throws Exception
	{
		return (_fmt >= 0 && _fmt <= 6) ? _formatlabels[_fmt] : "";
	}
	//the choices of the search's text list, in the order the search preselects them
	public static List _getbiblelangaugetype(BA _ba) throws Exception
	{
		List _l = new List();
		_l.Initialize();
		// List position differs from the format number. Position 4 is the Greek text (format 6),
		// and positions 5 and 6 are KJV and NASB.
		for (int _i : new int[] {0, 1, 2, 3, 6, 4, 5}) {
			_l.Add((Object)(_formatlabels[_i]));
		}
		return _l;
	}
	//search words for the search's presets (Isaiah, Job, 1 Chronicles, 1 Samuel, Isaiah)
	public static List _getrecenthebrewdiscoveries(BA _ba) throws Exception
	{
		List _l = new List();
		_l.Initialize();
		_l.Add((Object)("\u05D9\u05E9\u05D5\u05E2"));
		_l.Add((Object)("\u05DE\u05E9\u05D9\u05D7"));
		_l.Add((Object)("\u05EA\u05D5\u05E8\u05D4"));
		_l.Add((Object)("\u05D3\u05D5\u05D3"));
		_l.Add((Object)("\u05D9\u05E9\u05D5\u05E2 \u05E9\u05DE\u05D9"));
		return _l;
	}
	//the words of a verse for the translate list, without punctuation
	public static List _filterparsehbtextfortab(BA _ba,String _text) throws Exception
	{
		List _l = new List();
		_l.Initialize();
		// maqaf (U+05BE) and hyphens join two words, so they separate them like a space
		for (String _w : _text.split("[\\s\\u05BE\\u2014-]+")) {
			StringBuilder _sb = new StringBuilder();
			for (int _i = 0; _i < _w.length(); _i++) {
				char _ch = _w.charAt(_i);
				switch (Character.getType(_ch)) {
					case Character.CONNECTOR_PUNCTUATION: case Character.DASH_PUNCTUATION: case Character.START_PUNCTUATION:
					case Character.END_PUNCTUATION: case Character.INITIAL_QUOTE_PUNCTUATION: case Character.FINAL_QUOTE_PUNCTUATION:
					case Character.OTHER_PUNCTUATION:
						break;
					default:
						_sb.append(_ch);
				}
			}
			if (_sb.length() > 0) {
				_l.Add((Object)(_sb.toString()));
			}
		}
		return _l;
	}
	//fills the verse of the day fields of starter; a new KJV verse is chosen from the date when the stored day is not today
	public static boolean _initverseofday(BA _ba) throws Exception
	{
		try
		{
			long _now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
			int _year = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_now);
			int _month = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_now);
			int _day = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_now);
			// Stored date parts are compared as text, so they must be unpadded, e.g. "5" and not
			// "05".
			boolean _today = starter._vodyear.equals(BA.NumberToString(_year)) && starter._vodmonth.equals(BA.NumberToString(_month))
					&& starter._vodday.equals(BA.NumberToString(_day));
			String _id = starter._vodidbook;
			if (_today && _id.contains("::::")) {
				// ":b::c:::v::::", zero-based
				int _b = _toint(_id.substring(_id.indexOf(":") + 1, _id.indexOf("::"))) + 1;
				int _c = _toint(_id.substring(_id.indexOf("::") + 2, _id.indexOf(":::"))) + 1;
				int _v = _toint(_id.substring(_id.indexOf(":::") + 3, _id.indexOf("::::"))) + 1;
				// The book-verse number is the count of verses in earlier chapters plus the verse.
				// For example, a 31-verse chapter 1 makes chapter 2 verse 5 t = 36.
				String _text = _getverses2(_ba, _getversestotalendforchapters(_ba, BA.NumberToString(_c), BA.NumberToString(_b)) + _v, _b, 4);
				// When the verse is not loaded, the text saved with the stored day is shown
				// instead.
				starter._vodmessage = (_text.length() == 0) ? starter._vodmessageunparsed : _text;
				return true;
			}
			// Every loaded KJV verse as {book, t}; the date picks one of them.
			java.util.ArrayList<int[]> _all = new java.util.ArrayList<int[]>();
			for (int _b = 1; _b <= 66; _b++) {
				int _total = _getversestotalforchapters(_ba, BA.NumberToString(_getchapters(_ba, BA.NumberToString(_b), 4)), BA.NumberToString(_b));
				for (int _t = 1; _t <= _total; _t++) {
					if (_getverses2(_ba, _t, _b, 4).length() > 0 && _getactualchapter(_ba, _t, _b) > 0) {
						_all.add(new int[] {_b, _t});
					}
				}
			}
			if (_all.size() == 0) {
				// This is caught below, so the method then returns false with the exception
				// recorded.
				throw new RuntimeException("No Bible verse is loaded.");
			}
			// Days since 1970 times 7919, modulo the number of loaded verses. The same date and
			// the same loaded text always give the same verse, and floorMod keeps the index from
			// going negative. With 100 verses, day 20000 gives 158380000 mod 100 = 0.
			int[] _pick = _all.get((int) Math.floorMod(java.time.LocalDate.of(_year, _month, _day).toEpochDay() * 7919L, (long) _all.size()));
			int _b = _pick[0];
			int _c = _getactualchapter(_ba, _pick[1], _b);
			int _v = _getactualverse(_ba, _pick[1], _b);
			starter._vodbook = _booknames[_b - 1];
			starter._vodchapter = BA.NumberToString(_c);
			starter._vodverse = BA.NumberToString(_v);
			starter._vodmessage = _getverses2(_ba, _pick[1], _b, 4);
			starter._vodmessageunparsed = starter._vodmessage;
			starter._vodidbook = ":" + (_b - 1) + "::" + (_c - 1) + ":::" + (_v - 1) + "::::";
			starter._vodyear = BA.NumberToString(_year);
			starter._vodmonth = BA.NumberToString(_month);
			starter._vodday = BA.NumberToString(_day);
			// main's save-state writes the other keys but not this one.
			statemanager._writeini(_ba, "MessageIDBook", starter._vodidbook, anywheresoftware.b4a.keywords.Common.File.getDirInternal(), "properties.dat");
			return true;
		}
		catch (Exception _e)
		{
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(_e);
			return false;
		}
	}
}
