/*
 * Holds one row of a date, a code and three data strings. It is serializable and cloneable: Clear
 * resets all five to empty, and clone makes a shallow copy.
 */
package Classes;

import java.io.Serializable;

public class Class_ExpectedCorporateEarnings_InvestmentRating_Data implements Cloneable, Serializable {
	private static final long serialVersionUID = 2;

	public String Date;
	public String Code;
	
	public String Data1;
	public String Data2;
	public String Data3;
	
	public void Clear(){
		Date = "";
		Code = "";	
		Data1 = "";
		Data2 = "";	
		Data3 = "";	
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
