/*
 * Holds one record as a map from attribute name to string, seeded with "" for a fixed set of keys;
 * the constructor argument is not read. setMyAtt replaces or adds a key. getMyAtt returns "" for
 * an absent key or a null value, because the NullPointerException from toString() is caught.
 */
package Chart;

import java.util.HashMap;

public class DataXML_twstock_real_history {
	public HashMap datamenber_id_value ;
    
	public DataXML_twstock_real_history(String real_history){    	
		datamenber_id_value = new HashMap();
		datamenber_id_value.put("a0","");
		datamenber_id_value.put("a1","");
		datamenber_id_value.put("a2","");
		datamenber_id_value.put("a3","");
		datamenber_id_value.put("a4","");
		datamenber_id_value.put("a5","");
		datamenber_id_value.put("a6","");
		datamenber_id_value.put("a7","");
		datamenber_id_value.put("a8","");
		datamenber_id_value.put("a9","");
		datamenber_id_value.put("fdate","");
		datamenber_id_value.put("fsid","");
		datamenber_id_value.put("ftime","");
		datamenber_id_value.put("fo","");
		datamenber_id_value.put("fh","");
		datamenber_id_value.put("fl","");
		datamenber_id_value.put("fc","");
		datamenber_id_value.put("fq","");
		datamenber_id_value.put("fq_all","");
		datamenber_id_value.put("pre_fc","");
		datamenber_id_value.put("price_h","");
		datamenber_id_value.put("price_l","");
	}
	public void setMyAtt(String key,String value)
	{
		try
		{
			datamenber_id_value.remove(key);
		}catch(Exception e){}
		
		try
		{
			datamenber_id_value.put(key, value);
		}catch(Exception e)
		{
			datamenber_id_value.put(key, "");
		}		
	}	
	public String getMyAtt(String key)
	{
		String rV = "";
		try
		{
			rV = datamenber_id_value.get(key).toString();
		}catch(Exception e){}
		
		return rV;
	}
}
