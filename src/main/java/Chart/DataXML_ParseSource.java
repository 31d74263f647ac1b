/*
 * Downloads XML from a URL and turns each element with the given tag into a
 * DataXML_twstock_real_history record, using its child element names and text as attributes. With
 * "history" a fresh list is built per call. Any other value fills mydatasourcee, a per-minute slot
 * list built once by make_dataTimeKey and kept across calls. Each incoming item is merged into the
 * slot whose ftime matches it. A forward pass then fills minutes with no close by carrying the
 * previous slot's close.
 */
package Chart;

import android.content.Context;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DataXML_ParseSource {
	/**
	 * This is the minute-slot list of the non-history branch; it lives as long as this instance
	 * and later calls update it in place.
	 */
	List<DataXML_twstock_real_history> mydatasourcee = new ArrayList<DataXML_twstock_real_history>();
	private List<String> dataTimeKey = new ArrayList<String>();
	
	public List<DataXML_twstock_real_history> readXML_twstock_real_history(String tempurl,String real_history,String myNodeName,Context context)
	{
		// A child element with no text gets "" because getFirstChild() returns null and the
		// exception is caught.
		if(real_history.equals("history"))
		{			
			DataXML_twstock_real_history single;
			Element root;
			single = new DataXML_twstock_real_history(real_history);
			List<DataXML_twstock_real_history> ds = new ArrayList<DataXML_twstock_real_history>();
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// keep external entities out of the downloaded XML
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ex) { }

			try {
				  InputStream inStream = new URL(tempurl).openStream();
				  DocumentBuilder builder = factory.newDocumentBuilder();
				  Document doc = builder.parse(inStream);
				  root = doc.getDocumentElement();
				  NodeList nodes = root.getElementsByTagName(myNodeName);
				  for (int i = 0; i < nodes.getLength(); i++) {
				    single = new DataXML_twstock_real_history(real_history);
				    Element node = (Element) nodes.item(i);
				    NodeList childs = node.getChildNodes();
				    for (int j = 0; j < childs.getLength(); j++) {
				      Node childnode = childs.item(j);
				      if (childnode.getNodeType()==Node.ELEMENT_NODE) {
				    	  Element cnode = (Element) childnode;
				    	  try{
					    	  single.setMyAtt(cnode.getNodeName(), cnode.getFirstChild().getNodeValue());
				    	  }catch(Exception e){
				    		  single.setMyAtt(cnode.getNodeName(), "");
				    	  }
				      }					 
				    }
				    ds.add(single);
				  }		
				  inStream.close();
				  
				  return ds;
			} catch (Exception ex) { }
			return ds;
		}
		else
		{
			make_dataTimeKey(context,"tw_stock");
			
			int j,k;
			DataXML_twstock_real_history single,single_temp;
			Element root;
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// keep external entities out of the downloaded XML
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ex) { }
			String tempFTIME = "";
			
			try {
				InputStream inStream = new URL(tempurl).openStream();
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document doc = builder.parse(inStream);
				root = doc.getDocumentElement();
				  
				NodeList nodes = root.getElementsByTagName(myNodeName);
				
				for (int i = 0; i < nodes.getLength(); i++)
				{	
					// After the loop tempFTIME holds the ftime of the last item, which the
					// gap-filling pass compares against. An item without ftime leaves it "".
					tempFTIME = "";
					
					  Element node = (Element) nodes.item(i);
					  NodeList childs = node.getChildNodes();
					  for (j = 0; j < childs.getLength(); j++)
					  {
					      Node childnode = childs.item(j);
					      if (childnode.getNodeType() == Node.ELEMENT_NODE)
					    	  {
					    	  	Element cnode = (Element) childnode;
					    	  	if (cnode.getNodeName().equals("ftime"))
					    	  	{
					    	  	  tempFTIME = cnode.getFirstChild().getNodeValue();
					    	  	}
					      }
					  }
					  
					  single_temp = mydatasourcee.get(0);
					  for(j=0;j<mydatasourcee.size();j++)
					  {
						  single = mydatasourcee.get(j);
							  
						  // Only the first slot whose ftime equals the item's is updated, and then
						  // the search stops. An item matching no slot is dropped.
						  if(tempFTIME.equals(single.getMyAtt("ftime")))
						  {							  
							  for (k = 0; k < childs.getLength(); k++)
							  {
							      Node childnode = childs.item(k);
							      if (childnode.getNodeType() == Node.ELEMENT_NODE)
							    	  {							    	  
							    	  Element cnode = (Element) childnode;
								    	  try{
								    		  // An fq with empty text is stored as "0". An element
								    		  // with no text child throws and is skipped, so the
								    		  // slot keeps its old value.
								    		  if(cnode.getNodeName().equals("fq") && cnode.getFirstChild().getNodeValue().equals(""))
								    			  single.setMyAtt(cnode.getNodeName(), "0");
								    		  else
								    			  single.setMyAtt(cnode.getNodeName(), cnode.getFirstChild().getNodeValue());
								    	  }
								    	  catch(Exception e){
								    		  
								    	  }
								    	  
								    	  // For the first item only, when it lands on a later slot
								    	  // and the first slot has no close, the first slot is
								    	  // seeded flat from pre_fc. For example, pre_fc 100 gives
								    	  // fo, fh, fl and fc of 100 with fq 0. Once fc is set
								    	  // this test fails, so fdate is copied only if it
								    	  // precedes pre_fc in the item.
								    	  if(i==0 && !tempFTIME.equals(single_temp.getMyAtt("ftime")) && single_temp.getMyAtt("fc").equals(""))
								    	  {									    		  
									    	  if(cnode.getNodeName().equals("pre_fc"))
									    	  {
										    	  single_temp.setMyAtt(cnode.getNodeName(), cnode.getFirstChild().getNodeValue());											    	 
										    	  single_temp.setMyAtt("fo", cnode.getFirstChild().getNodeValue());
										    	  single_temp.setMyAtt("fh", cnode.getFirstChild().getNodeValue());
										    	  single_temp.setMyAtt("fl", cnode.getFirstChild().getNodeValue());											    	  
										    	  single_temp.setMyAtt("fc", cnode.getFirstChild().getNodeValue());
										    	  single_temp.setMyAtt("fq", "0");
										    	  mydatasourcee.set(0, single_temp);
									    	  }
									    	  else if(cnode.getNodeName().equals("fdate"))
									    	  {
									    		  single_temp.setMyAtt("fdate", cnode.getFirstChild().getNodeValue());											    	  
									    	  }
									    	  mydatasourcee.set(0, single_temp);
								    	  }												   						    	  
							      }
							  }
							  mydatasourcee.set(j, single);
							  break;
						  }
					  }
				}
				
				inStream.close();
				  
				// 依據最後時間來判斷盤後時間是不是平盤
				for(j=1;j<mydatasourcee.size();j++)
				{
					DataXML_twstock_real_history single_pre = mydatasourcee.get(j-1);
					DataXML_twstock_real_history single_now = mydatasourcee.get(j);
					if((single_now.getMyAtt("fc").equals("") || single_now.getMyAtt("fc").equals("0")) && Integer.parseInt(tempFTIME) > Integer.parseInt(single_now.getMyAtt("ftime")))
					{
						single_now.setMyAtt("fdate", single_pre.getMyAtt("fdate"));
						single_now.setMyAtt("fo", single_pre.getMyAtt("fc"));
						single_now.setMyAtt("fh", single_pre.getMyAtt("fc"));
						single_now.setMyAtt("fl", single_pre.getMyAtt("fc"));
						single_now.setMyAtt("fc", single_pre.getMyAtt("fc"));
						single_now.setMyAtt("pre_fc", single_pre.getMyAtt("fc"));
						single_now.setMyAtt("fq", "0");					
					}
					else if(single_now.getMyAtt("fc").equals("") && Integer.parseInt(tempFTIME) <= Integer.parseInt(single_now.getMyAtt("ftime")))
					{
						single_now.setMyAtt("fdate", single_pre.getMyAtt("fdate"));
						single_now.setMyAtt("fc", "0");
						single_now.setMyAtt("fq", "0");
					}					
					mydatasourcee.set(j, single_now);
				}
			}
			catch (Exception ex)
			{
				// Failures show a long Toast with the exception message, and the slots are
				// returned in whatever state they reached.
				Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
			}
			return mydatasourcee;
		}
	}

	/**
	 * Appends one slot per minute from the start time up to, but not including, the end time, each
	 * with ftime as HHMMSS, an empty fc and fq "0". With "tw_stock" or an unmatched type this
	 * covers 09:00:00 through 13:30:00, which is 271 slots.
	 */
	private void make_dataTimeKey(Context context,String types)
	{
		// Slots are built only while the list holds at most one entry, so later calls on this
		// instance reuse them.
		if(mydatasourcee.size() > 1)
		{
			return;
		}
		
		String FTIME_h="",FTIME_m="",FTIME_s="";
		String typeKey = types.toLowerCase();
		Date d,endD;
		int tempD_hour,i=0;
		
		if(typeKey == "tw_stock")
		{
			d =  new Date(2010,1,1,9,0,0);
			endD = new Date(2010,1,1,13,31,0);
			tempD_hour = 9;
		}
		else if(typeKey == "tw_future")
		{
			d =  new Date(2010,1,1,8,45,0);
			endD = new Date(2010,1,1,13,46,0);
			tempD_hour = 8;		
		}
		else // default tw_stock		
		{
			d =  new Date(2010,1,1,9,0,0);
			endD = new Date(2010,1,1,13,31,0);
			tempD_hour = 9;
		}
		
		while(d.before(endD))
		{
			
			// Each part is zero-prefixed, then cut to its last two digits when longer. For
			// example, 13:05:00 gives "013" cut to "13", then "05", "00", and ftime "130500".
			FTIME_h = "0" + d.getHours();
			FTIME_m = "0" + d.getMinutes();
			FTIME_s = "0" + d.getSeconds();
			FTIME_h = FTIME_h.length()>2 ? FTIME_h.substring(1,3):FTIME_h;
			FTIME_m = FTIME_m.length()>2 ? FTIME_m.substring(1,3):FTIME_m;
			FTIME_s = FTIME_s.length()>2 ? FTIME_s.substring(1,3):FTIME_s;			
			
			DataXML_twstock_real_history single = new DataXML_twstock_real_history("");
  
			try
			{
				single.setMyAtt("ftime", FTIME_h + FTIME_m + FTIME_s);
				single.setMyAtt("fc", "");
				single.setMyAtt("fq", "0");
				mydatasourcee.add(single);
			}
			catch(Exception e){}
			
			i++;
			// Minutes count up from tempD_hour, and the Date constructor rolls extra minutes into
			// hours, e.g. i = 75 from hour 9 gives 10:15.
			d = new Date(2010,1,1,tempD_hour,i,0);
		}
	}
}
