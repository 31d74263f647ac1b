/*
 * Groups the settings for a header view: the owning page and activity, the header type, the middle
 * text and its size, the selection indices, and each side button's type, text and target class.
 */
package Classes;

import Global.BaseActivity;
import Global.Enums;

public class Class_HeaderView_Data {
	public Enums.PageEnum Page = Enums.PageEnum.None;
	public BaseActivity Parent;
	
	public Enums.HeaderType HeaderType;
	public String MiddleText;
	public float MiddleTextSize;
	public String NoUse;
	public int Selected1Index;
	public int SelectedIndex;
	
	public Enums.HeaderButtonType LeftButtonType;
	public String LeftButtonText;
	public Class<?> LeftButtonTo;
	
	public Enums.HeaderButtonType RightButtonType;
	public String RightButtonText;
	public String[] RightButtonMenus;
	public Class<?> RightButtonTo;
}
