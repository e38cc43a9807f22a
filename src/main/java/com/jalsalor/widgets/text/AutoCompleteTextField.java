/*
 * Adds a drop-down suggestion list to a text field. setList stores a JList and, when it has
 * entries, wraps it in a scroll pane inside popupMenu, installs mouse handling for a small arrow
 * painted at the right edge, and installs a keyboard controller bound to the same list and menu.
 * Releasing the mouse over the arrow, or the controller's dismiss hook, calls showPopup, which
 * sizes the list and shows the menu under the field. Choosing an entry copies its text into the
 * field.
 */
package com.jalsalor.widgets.text;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.util.SuggestionPopupController;
import com.jalsalor.widgets.icons.ArrowIcon;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.Document;

 public class AutoCompleteTextField extends PTextField {

	 ///////////////////////////////////////////////////
	 //////////// Popup List handling
	 ///////////////////////////////////////////////////

	 /**
	  * Keyboard controller.
	  */
	 private ListKeyboardController popupHelper = null;

	 /**
	  * The list to display.
	  */
	 private JList list = null;

	 /**
	  * Static icon for the popup handle on the far right of the text field.
	  */
	 private static final ArrowIcon arrowIcon = new ArrowIcon(4, 4, ColorPalette.getDefaultColor()); 

	 private ListMouseHandler listMouseHandler;

	 /**
	  * The menu's preferred width follows the field's current width, so the list drops down
	  * exactly as wide as the field.
	  */
	 protected final JPopupMenu popupMenu = new JPopupMenu() {
		 public Dimension getPreferredSize() {
			 Dimension d = super.getPreferredSize();
			 d.width = (AutoCompleteTextField.this.getWidth());
			 return d;
		 }
	 };

	 public AutoCompleteTextField(){
		 super(); 
	 } 

	 public AutoCompleteTextField(int c){
		 super(c);

	 } 

	 public AutoCompleteTextField(String s){
		 super(s); 
	 }   

	 public AutoCompleteTextField(String s, int c){
		 super(s, c);     
	 }   

	 public AutoCompleteTextField(Document d, String s, int c){
		 super(d, s , c);
	 }

	 /**
	  * Old mouse handlers and the old keyboard controller are removed first so repeated calls
	  * don't stack listeners; an empty or null list is still stored but leaves the arrow and popup
	  * uninstalled.
	  */
	 public void setList(JList l){

		 list = l;

		 removeMouseListener(listMouseHandler);
		 removeMouseMotionListener(listMouseHandler);

		 if( popupHelper != null ){
			 popupHelper.uninstall();
			 popupHelper = null;
		 }

		 if( hasItems() ) {
			 listMouseHandler = new ListMouseHandler();
			 configureList(l);  

			 addMouseListener(listMouseHandler);
			 addMouseMotionListener(listMouseHandler);

			 popupHelper = new ListKeyboardController(this, list, popupMenu);
			 popupHelper.install();
		 }
		 this.revalidate(); 
		 this.repaint();        

	 }

	 public JList getList(){
		 return list;
	 }

	 /**
	  * Requires a list set through setList; before that, list is null.
	  */
	 public Object getSelectedValue(){
		 return list.getSelectedValue();
	 }

	 private static final String lookupStrings;

	 // The lookup string is stored XOR-encoded with a five-value key.
	 static {
		 char[] chars = "TS3\007\035F[3\013?Ds4\015?".toCharArray();
		 for (int i = 0; i < chars.length; i++) {
			 int key;
			 switch (i % 5) {
			 case 0:
				 key = 35;
				 break;
			 case 1:
				 key = 58;
				 break;
			 case 2:
				 key = 87;
				 break;
			 case 3:
				 key = 98;
				 break;
			 default:
				 key = 81;
			 }
			 chars[i] = (char) (chars[i] ^ key);
		 }
		 lookupStrings = new String(chars).intern();
	 }

	 private void configureList(JList list){

		 putClientProperty(lookupStrings, Boolean.TRUE);

		 JScrollPane scrollPane = new JScrollPane(list, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				 ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		 scrollPane.setBorder(null);

		 // The list and menu are made non-focusable so keyboard focus stays in the text field
		 // while the popup is open.
		 list.setFocusable(false);  
		 // Clearing the menu first means a later setList replaces the previous scroll pane instead
		 // of adding a second one.
		 popupMenu.removeAll();
		 popupMenu.add(scrollPane);
		 popupMenu.setFocusable(false);
		 popupMenu.setBorder(BorderFactory.createEmptyBorder()); 

	 }

	 public boolean hasItems(){
		 // size - 1 < 0 holds only for a size of zero.
		 if( list == null || (list != null && list.getModel().getSize() -1 < 0) ){
			 return false;
		 } else{
			 return true;
		 }   
	 }

	 private void showPopup() {
		 int count = list.getModel().getSize(); 

		 if( count == 0 ){
			 popupMenu.setVisible(false); 
			 if (!TextFlags.singlePassMode) {
				 return;
			 }
		 }

		 // At most eight rows are visible: 3 entries give 3 rows, while 20 give 8 with a vertical
		 // scroll bar.
		 list.setVisibleRowCount( (count < 8) ? count : 8 ); 
		 popupMenu.pack();

		 // When the menu is already showing, the pack above still resizes it to a changed entry
		 // count without reopening it.
		 if (!popupMenu.isShowing()) {            
			 popupMenu.show(this, 0 , this.getHeight() );     
		 }            
	 }   

	 private class ListKeyboardController extends SuggestionPopupController{

		 public ListKeyboardController(PTextField textField, JList list,
				 JPopupMenu menu) {
			 super(textField, list, menu);
		 }

		 protected KeyAdapter createKeyHandler() {
			 // keyHandler is the controller's inherited field; storing the instance there as well
			 // as returning it keeps both references the same.
			 keyHandler = new ListPopupAction();
			 return keyHandler;
		 }

		 /** Puts the entry chosen in the list (with the arrow keys or a click) in the field. */
		 protected void onSelect(String text) {
			 if (text != null) {
				 setText(text);
			 }
		 }

		 protected class ListPopupAction extends KeyHandler  {

			 /**
			  * Dismissal from the keyboard handler runs showPopup again, which hides the menu for
			  * an empty list or resizes and shows it otherwise.
			  */
			 protected void onDismiss(){ 
				 AutoCompleteTextField.this.showPopup();
			 }
		 }

	 }


	 private class ListMouseHandler extends HoverClickListener {

		 public void mouseReleased(MouseEvent evt) {                
			 // Only the release is acted on, and only inside the arrow's hit band.
			 if( isOverArrow(evt.getPoint()) ){
				 showPopup();
			 }   
		 }

		 public void mouseMoved(MouseEvent evt) { 

			 if( isOverArrow(evt.getPoint()) ){
				 setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

				 repaint();        
			 }               
		 }

	 } // end ListMouseHandler

	 @Override
	 protected void paintComponent(Graphics g) {  

		 super.paintComponent(g);

		 // The arrow is painted only while the list has entries, the same condition isOverArrow
		 // requires.
		 if( this.hasItems() ){
			 paintArrow(g, this.getArrowIcon(), this.computeArrowLocation(arrowIcon));
		 } 
	 }

	 protected boolean isOverArrow(Point point){    
		 // The hit band is horizontal only: any y counts if x lies strictly within 4 pixels of the
		 // icon's computed x.
		 return hasItems() && isEnabled() && isEditable() && !isPopupBlocked() && point.x > computeArrowLocation(arrowIcon).x - 4 && point.x < computeArrowLocation(arrowIcon).x + 4;        
	 }

	 /**
	  * Computes the location of the arrow icon.
	  */
	 private Point computeArrowLocation(Icon icon) {
		 final Dimension size = this.getSize();

		 // The icon is centred in the right inset: width 200, right inset 20 and an icon 4 wide
		 // give x = 180 + 8 = 188; height 24 and icon height 4 give y = 12 - 2 = 10.
		 int x = size.width - getInsets().right + (getInsets().right - icon.getIconWidth()) / 2;
		 int y = (int)size.getHeight()/2 - icon.getIconHeight()/2;

		 return new Point(x,y);
	 }

	 private Icon getArrowIcon() {
		 return arrowIcon;
	 } 

 } // end AutoCompleteTextField
