/*
 * Collects static helpers used across screens: level-based logging, a centred toast, a separator
 * splitter, builders for LinearLayout and one-pixel divider views, and storage of stock lists.
 * Each list lives in the private SharedPreferences file "MyStock" under a MyStockEnum key, as one
 * string of entries joined by the full-width "＋". SetMyStock appends an entry, RemoveMyStock
 * deletes one, and GetMyStockValue reads the raw string, which MySplit turns back into a list, as
 * MyStock does. GetMyStockKeys exposes every stored key and value.
 */
package garralio.cnyes;

import Global.Enums;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Pattern;

public class Globals {

    public static ArrayList<Object> Parents = new ArrayList<Object>();

    /**
     * Shortcut for debug-level logging; the int form converts the number to text before
     * forwarding.
     */
    public static void D_MyLog(String key, int msg) {
        MyLog("D", key, Integer.toString(msg));
    }

    public static void D_MyLog(String key, String msg) {
        MyLog("D", key, msg);
    }

    public static void MyLog(String type, String key, int msg) {
        MyLog(type, key, Integer.toString(msg));
    }

    /**
     * The type letter is matched ignoring case, so "d" and "D" both reach Log.d; a letter other
     * than D, I, W, E or V logs nothing.
     */
    public static void MyLog(String type, String key, String msg) {
        if ("D".equalsIgnoreCase(type)) {
            Log.d(key, msg);
        } else if ("I".equalsIgnoreCase(type)) {
            Log.i(key, msg);
        } else if ("W".equalsIgnoreCase(type)) {
            Log.w(key, msg);
        } else if ("E".equalsIgnoreCase(type)) {
            Log.e(key, msg);
        } else if ("V".equalsIgnoreCase(type)) {
            Log.v(key, msg);
        }
    }

    /**
     * The toast is created short, but its duration is set to LENGTH_LONG before show, so it stays
     * for the long duration, centred with no offset.
     */
    public static void ShowMsg(Activity from, String msg) {
        Toast toast = Toast.makeText(from, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 多字元字串分割
     * 
     * @param source 原始字串
     * @param splitStr 分割字串
     * @return ArrayList 儲存結果
     */
    public static ArrayList<String> MySplit(String source, String splitStr) {
        // Each match is skipped by moving one character past its start, and every caller in this
        // code passes a one-character separator. Example: "a＋b＋c" adds "a", then "b" in the same
        // pass, and the next pass adds the remainder "c". A null or empty source returns an empty
        // list.
        ArrayList<String> result = new ArrayList<String>();
        int index = -1;
        while (source != null && source.length() > 0) {
            index = source.indexOf(splitStr);
            if (index >= 0) {
                if (index == 0) {
                    // A leading or doubled separator yields an empty field, so "＋a" gives ["",
                    // "a"] and "a＋＋b" gives ["a", "", "b"].
                    result.add("");// 存入結合字元及字串之間的空值(無字串時)
                    source = source.substring(1);
                } else {
                    result.add(source.substring(0, index));// 存入結合字元及字串之間的結果
                    source = source.substring(index + 1);
                }
                // Each pass reads a second field at once. When the first cut leaves nothing, as
                // with "a＋", indexOf on the empty rest returns -1 and "" is added, giving ["a",
                // ""].
                index = source.indexOf(splitStr);
                if (index == 0) {
                    result.add("");// 存入結合字元及字串之間的空值(無字串時)
                    source = source.substring(1);
                } else if (index == -1) {
                    result.add(source);// 最後存入剩餘的字串
                    source = "";
                } else {
                    result.add(source.substring(0, index));// 存入結合字元及字串之間的結果
                    source = source.substring(index + 1);
                }
            } else {
                result.add(source);// 最後存入剩餘的字串
                source = "";
            }
        }
        return result;
    }

    /**
     * 建立LinearLayout物件
     * 
     * @param parent
     * @param widthLayoutParams 寬度參數
     * @param heightLayoutParams 高度參數
     * @return LinearLayout
     */
    public static LinearLayout CreateLinearLayout(Activity parent, int widthLayoutParams, int heightLayoutParams, float weight, int gravity) {
        // -1 for weight or gravity leaves that setting at its default. When gravity is given, it
        // sets both this layout's position in its parent and the alignment of its own children.
        // Example: weight 1 with gravity -1 sets only the weight.
        LinearLayout ll = new LinearLayout(parent);
        LinearLayout.LayoutParams ll_LayoutParams = new LinearLayout.LayoutParams(widthLayoutParams, heightLayoutParams);
        if (weight != -1) {
            ll_LayoutParams.weight = weight;
        }
        if (gravity != -1) {
            ll_LayoutParams.gravity = gravity;
            ll.setGravity(gravity);
        }
        ll.setLayoutParams(ll_LayoutParams);
        return ll;
    }

    public static TextView OneLine(Activity parent, int color) {
        TextView line = new TextView(parent);
        // Height 1 is in pixels and width fills the parent, so with the background colour the view
        // draws a full-width horizontal rule.
        LinearLayout.LayoutParams line_LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
        line.setLayoutParams(line_LayoutParams);
        line.setBackgroundColor(color);
        return line;
    }

    /**
     * 新增自選股
     * 
     * @param from
     * @param keyEnum
     * @param value
     * @param keepOldValue 保留舊參考值
     * @return
     */
    public static boolean SetMyStock(Activity from, Enums.MyStockEnum keyEnum, String value, boolean keepOldValue) {
        boolean isSuccess = false;
        try {
            SharedPreferences preferences = from.getSharedPreferences("MyStock", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            // With keepOldValue false, oldValue stays empty, so the stored string becomes value
            // alone instead of having value appended.
            String oldValue = "";

            if (keepOldValue) {
                // 保留舊參考值
                if (preferences.contains(keyEnum.toString()))
                {
                    oldValue = preferences.getString(keyEnum.toString(), null);
                    editor.remove(keyEnum.toString());
                }
            }
            // The separator is added before the duplicate check. Adding an entry already present
            // therefore still saves a trailing "＋": "A＋B" plus "B" is stored as "A＋B＋", which
            // MySplit reads as ["A", "B", ""].
            if (oldValue.length() > 0 && !oldValue.endsWith("＋")) {
                oldValue += "＋";
            }

            // Appends only when value is not already a whole entry, so "B" is still added to "AB".
            // Example: stored "A＋B", adding "C" gives "A＋B＋C".
            if (("＋" + oldValue).indexOf("＋" + value + "＋") == -1)
            {
                // add(加在後面)
                oldValue += value;
            }

            // put
            editor.putString(keyEnum.toString(), oldValue);
            // isSuccess turns true once commit returns, whatever boolean commit reports; any
            // exception on the way makes the method return false.
            editor.commit();
            isSuccess = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * 取得所有自選股
     * 
     * @param keyEnum
     * @return
     */
    public static String GetMyStockValue(Activity from, Enums.MyStockEnum keyEnum) {
        SharedPreferences preferences = from.getSharedPreferences("MyStock", Context.MODE_PRIVATE);
        // Returns null when the key has never been stored; MySplit turns null into an empty list,
        // so MyStock then shows no codes.
        String val = preferences.getString(keyEnum.toString(), null);
        if (val != null && val.equals("")) {
            val = "";
        }
        return val;
    }

    /**
     * 取得所有自選股Key
     * 
     * @return
     */
    public static Map<String, ?> GetMyStockKeys(Activity from) {
        SharedPreferences preferences = from.getSharedPreferences("MyStock", Context.MODE_PRIVATE);
        // Keys are the keyEnum.toString() strings written by SetMyStock and RemoveMyStock, and
        // each value is that list's joined string.
        return preferences.getAll();
    }

    /**
     * 刪除自選股
     * 
     * @param keyEnum
     * @param value
     * @return
     */
    public static boolean RemoveMyStock(Activity from, Enums.MyStockEnum keyEnum, String value) {
        boolean isSuccess = false;
        SharedPreferences preferences = from.getSharedPreferences("MyStock", Context.MODE_PRIVATE);
        // A key that was never stored makes the method return false without writing anything.
        if (preferences.contains(keyEnum.toString())) {
            // ====Clear====//
            SharedPreferences.Editor editor = preferences.edit();
            String oldValue = preferences.getString(keyEnum.toString(), null);
            // The key is removed and committed before the new value is put and committed, so
            // between the two commits the key is absent from storage.
            editor.remove(keyEnum.toString());
            editor.commit();

            // Removes value where it is a whole entry, then double separators collapse. Example:
            // "A＋B＋C" minus "B" gives "A＋＋C", which becomes "A＋C", and "AB" is kept. Removing the
            // first or last entry leaves a leading or trailing "＋".
            oldValue = oldValue.replaceAll("(?<![^＋])" + Pattern.quote(value) + "(?![^＋])", "");
            // The pattern above wraps value in Pattern.quote, so characters such as "." or "$" in
            // a code match literally and are not read as regex syntax.
            oldValue = oldValue.replace("＋＋", "＋");

            // ====PUT====//
            editor.putString(keyEnum.toString(), oldValue);
            editor.commit();
            isSuccess = true;
        } else {
            isSuccess = false;
        }
        return isSuccess;
    }

}
