/*
 * Holds one quote for an index or stock as strings: price, change, rate, time, open, high, low,
 * close, volume and names. It is serializable so it can travel in a Bundle, and cloneable by
 * shallow copy.
 */
package Classes;

import java.io.Serializable;

public class GlobalIndexData implements Cloneable, Serializable {
	private static final long serialVersionUID = 1;

	public String Name = "";
	public String Area = "";
	public String Code = "";
	public String Diff = "";
	public String Drate = "";
	public String Price = "";
	public String Time = "";
	public String Open = "";
	public String High = "";
	public String Low = "";
	public String Close = "";
	public String Volumn = "";
	public String CName = "";
	
	public GlobalIndexData(){
		
	}
	
	public GlobalIndexData(String name, String area, String code, String diff,String drate,String price, String time, String open,String high, String low, String close, String volumn, String cname){
		Name = name;
		Area = area;
		Code = code;
		Diff = diff;
		Drate = drate;
		Price = price;
		Time = time;
		Open = open;
		High = high;
		Low = low;
		Close = close;
		Volumn =  volumn;
		CName = cname;
	}
	
	/**
	 * Shorter form for callers without a second name; CName becomes empty rather than null, so
	 * readers can safely test its length.
	 */
	public GlobalIndexData(String name, String area, String code, String diff,String drate,String price, String time, String open,String high, String low, String close, String volumn){
		this(name, area, code, diff, drate, price, time, open, high, low, close, volumn, "");
	}
	
	/**
	 * Resets every field to empty except CName, which keeps its value.
	 */
	public void Clear(){
		Name = "";
		Area = "";
		Code = "";
		Diff = "";
		Drate = "";
		Price = "";
		Time = "";
		Open = "";
		High = "";
		Low = "";
		Close = "";
		Volumn = "";	
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
