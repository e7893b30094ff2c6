/*
 * Exposes a MaterialIconView as a B4A view that can be created from code or from the visual
 * designer. _initialize creates the view. DesignerCreateView then puts that view in place of the
 * designer's placeholder panel, so it needs getObject() to already hold the view. The icon list
 * and the size, colour and icon setters pass straight through to the view, just as they do for the
 * drawable builder wrapper.
 */
package de.torviro;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

@BA.ShortName("MaterialIconView")
@BA.ActivityObject
public class MaterialIconViewwrapper extends ViewWrapper<MaterialIconView> implements Common.DesignerCustomView {
	
	public static void LIBRARY_DOC() {
	}
	@Override
	public void Initialize(final BA ba, final String eventName) {
	_initialize(ba, null, eventName);
	}
	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
		// The base panel is replaced by the wrapped view, which takes over the panel's place in
		// the layout; lw and props are not read.
		CustomViewWrapper.replaceBaseWithView(base, getObject());
	}
	@Override
	@BA.Hide
	public void _initialize(BA ba, Object activityObject, final String eventName) {
	this.eventName = eventName.toLowerCase(BA.cul);
	this.ba = ba;
	this.setObject(new MaterialIconView(ba.context));
	}
	/**
	 * Gives names in values() order, matching the positions setIcon(int) expects.
	 */
	public List getIconlist() {
		List listLoop = new List();
		listLoop.Initialize();
		for (MaterialDrawableBuilder.IconValue iv: MaterialDrawableBuilder.IconValue.values()) {
			listLoop.Add(iv.toString());
		}
		return listLoop;
	}
	public void setIcon(int pos) {
		// pos is an index into the enum's declaration order, and an out-of-range value throws
		// ArrayIndexOutOfBoundsException.
		this.getObject().setIcon(MaterialDrawableBuilder.IconValue.values()[pos]);
	}
	public void setSizeDp(int size) {
		this.getObject().setSizeDp(size);
	}
	public void setSizePx(int size) {
		this.getObject().setSizePx(size);
	}
	@Override
	public void setColor(int color) {
		this.getObject().setColor(color);
	}
	private String eventName;
	private BA ba;
}
