/*
 * Pairs a display text, empty by default, with a target class.
 */
package Classes;

public class Class_ToolsDialog_Item {
	public String Text = "";
	public Class<?> To;
	
	public Class_ToolsDialog_Item(){}
	
	public Class_ToolsDialog_Item(String text, Class<?> to){
		Text = text;
		To = to;
	}
}
