/*
 * Carries out one change to a DefaultImageSVGDocument or its symbols as a Runnable. The change is
 * chosen by the action string given to the constructor. The caller must first set the fields that
 * action reads through the setters: the document, a group id, a parent group id, one symbol or a
 * list of symbols, and a flag. After that, run() compares the action against the ACTION_*
 * constants and calls the matching private method. An action string that matches no constant does
 * nothing, and a null action fails inside run() when equals is called on it.
 */
package net.aldazo.jmagine.svgsymbol;

import java.util.ArrayList;

import net.aldazo.jmagine.DefaultImageSVGDocument;

public class SVGDocumentUpdater implements Runnable {


    /**
     * Doc action identifier string
     */
    public static final String ACTION_ADD_GROUP = "ACTION_ADD_GROUP";
    public static final String ACTION_ADD_SUBGROUP = "ACTION_ADD_SUBGROUP";
    public static final String ACTION_ADD_SYMBOL = "ACTION_ADD_SYMBOL";
    public static final String ACTION_ADD_SYMBOL_LIST = "ACTION_ADD_SYMBOL_LIST";
    public static final String ACTION_DRAWING_SYMBOLS = "ACTION_DRAWING_SYMBOLS";
    public static final String ACTION_SET_VISIBILITY_FOR_GROUP = "ACTION_SET_VISIBILITY_FOR_GROUP";
    public static final String ACTION_SET_VISIBILITY_FOR_SYMBOL = "ACTION_SET_VISIBILITY_FOR_SYMBOL";
    public static final String ACTION_SET_VISIBILITY_FOR_SYMBOLS = "ACTION_SET_VISIBILITY_FOR_SYMBOLS";
    
    
    /**
     * String corresponding to the select action
     */
    private String action;
    
    /**
     * Target document for every action except the two symbol-visibility actions, which only touch
     * the SVGSymbol objects themselves.
     */
    private DefaultImageSVGDocument dimg_svg_document;
    
    /**
     * Used as the new group's id, as the child id for ACTION_ADD_SUBGROUP, and as the container
     * for added symbols; null means the document's symbols element.
     */
    private String group_id;
    private String parent_group_id;
    
    private SVGSymbol symbol;
    private ArrayList <SVGSymbol> symbols;
    
    /**
     * Read only by ACTION_DRAWING_SYMBOLS; every other visibility action reads visibility instead.
     */
    private boolean drawing_symbols;
    private boolean visibility;
    
    // Default Constructor
    
    
    public SVGDocumentUpdater(String action) {
	this.action = action;
    }
    
    
    // Action dispatching
    
    
    @Override
    public void run() {
	// Chained string comparisons select exactly one handler; because the ACTION_* values are
	// distinct, at most one branch runs per call.
	if (this.action.equals(ACTION_ADD_GROUP))
	    this.action_addGroup();
	else if (this.action.equals(ACTION_ADD_SUBGROUP))
	    this.action_addSubGroup();
	else if (this.action.equals(ACTION_ADD_SYMBOL))
	    this.action_addSymbol();
	else if (this.action.equals(ACTION_ADD_SYMBOL_LIST))
	    this.action_addSymbolList();
	else if (this.action.equals(ACTION_DRAWING_SYMBOLS))
	    this.action_drawingSymbols();
	else if (this.action.equals(ACTION_SET_VISIBILITY_FOR_GROUP))
	    this.action_setVisibilityForGroup();
	else if (this.action.equals(ACTION_SET_VISIBILITY_FOR_SYMBOL))
	    this.action_setVisibilityForSymbol();
	else if (this.action.equals(ACTION_SET_VISIBILITY_FOR_SYMBOLS))
	    this.action_setVisibilityForSymbols();
    }
    
    
    
    
    private void action_addGroup() {
	this.dimg_svg_document.addGroup(this.group_id);
    }
    
    private void action_addSubGroup() {
	this.dimg_svg_document.addSubGroup(this.parent_group_id, this.group_id);
    }
    
    private void action_addSymbol() {
	// setSVGDoc must come before getSVGDOMElement, because in SVGPolygon, for example, that call
	// is what builds the element; calling them in the other order would append a null or stale
	// element.
	this.symbol.setSVGDoc(this.dimg_svg_document);
	// A null group_id puts the symbol under the document's top symbols element; otherwise the
	// symbol is placed in the group element indexed under that id.
	if (this.group_id == null)
	    this.dimg_svg_document.getElement_symbols().appendChild(this.symbol.getSVGDOMElement());
	else
	    this.dimg_svg_document.getIndex_group_id().get(this.group_id).appendChild(this.symbol.getSVGDOMElement());
    }
    
    private void action_addSymbolList() {
	// Each symbol is bound to the document and appended in list order, all under the same group_id
	// target.
	for (SVGSymbol symbol : this.symbols) {
	    symbol.setSVGDoc(this.dimg_svg_document);
	    if (this.group_id == null)
		this.dimg_svg_document.getElement_symbols().appendChild(symbol.getSVGDOMElement());
	    else
		this.dimg_svg_document.getIndex_group_id().get(this.group_id).appendChild(symbol.getSVGDOMElement());
	}
    }
    
    private void action_drawingSymbols() {
	// Shows or hides the symbols layer using drawing_symbols, not the visibility field.
	this.dimg_svg_document.setGroupVisibility(DefaultImageSVGDocument.GROUP_ID_SYMBOLS, this.drawing_symbols);
    }
    
    private void action_setVisibilityForGroup() {
	this.dimg_svg_document.setGroupVisibility(this.group_id, this.visibility);
    }
    
    private void action_setVisibilityForSymbol() {
	// Acts on the symbol alone, so the document does not need to be set for this action.
	this.symbol.setVisibility(this.visibility);
    }
    
    private void action_setVisibilityForSymbols() {
	// Visibility is applied to each symbol in the list; an empty list changes nothing.
	for (SVGSymbol symbol : this.symbols)
	    symbol.setVisibility(this.visibility);
    }
    

    
    // Getters & Setters

    public DefaultImageSVGDocument getDimg_svg_document() {
        return dimg_svg_document;
    }

    public void setDimg_svg_document(DefaultImageSVGDocument dimgSvgDocument) {
        dimg_svg_document = dimgSvgDocument;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String groupId) {
        group_id = groupId;
    }

    public SVGSymbol getSymbol() {
        return symbol;
    }

    public void setSymbol(SVGSymbol symbol) {
        this.symbol = symbol;
    }

    public ArrayList<SVGSymbol> getSymbols() {
        return symbols;
    }

    public void setSymbols(ArrayList<SVGSymbol> symbols) {
        this.symbols = symbols;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public String getParent_group_id() {
        return parent_group_id;
    }

    public void setParent_group_id(String parentGroupId) {
        parent_group_id = parentGroupId;
    }

    public boolean isDrawing_symbols() {
        return drawing_symbols;
    }

    public void setDrawing_symbols(boolean drawingSymbols) {
        drawing_symbols = drawingSymbols;
    }  
    
    
    
    
}
