/*
 * Shared base for app screens: it hides the title bar, builds an options menu whose item ids index
 * the parallel MenuIDs and Classes arrays, and handles the back key by popping the shared
 * Globals.Parents stack and starting a new instance of the popped screen's class with BundleData
 * as extras.
 */
package Global;

import Classes.GlobalIndexData;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import garralio.cnyes.Copyright;
import garralio.cnyes.Globals;
import garralio.cnyes.MyStock;
import garralio.cnyes.NewsCategory;
import garralio.cnyes.Quote;
import garralio.cnyes.R;
import garralio.cnyes.RankingsCategory;
import garralio.cnyes.Scottrade_AccountApplication;
import garralio.cnyes.Steatement;
import garralio.cnyes.StockSearch;
import garralio.cnyes.root;

public class BaseActivity extends Activity {

    /**
     * Item ids equal array positions; this array has one more entry than Classes, and its last
     * index, 9, is the exit item, which has no screen class.
     */
    private int[] MenuIDs = { R.string.Home, R.string.Root_Button1,
            R.string.Root_Button2, R.string.Root_Button3, R.string.Root_Button4, R.string.Root_Button5,
            R.string.Root_Button6, R.string.Root_Button7, R.string.Root_Button8, R.string.Root_Button9 };

    /**
     * Screens for ids 0 to 8; index 0 is the screen on which the navigation items are hidden.
     */
    private Class<?>[] Classes = { root.class, Quote.class, NewsCategory.class, MyStock.class,
            Scottrade_AccountApplication.class,RankingsCategory.class,Steatement.class,StockSearch.class,Copyright.class };

    /**
     * Extras for the screen reopened by the back key; null unless a subclass sets it or a return
     * to a Quote_3 screen fills it.
     */
    protected Bundle BundleData=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // On the root screen only the exit item appears.
        if(this.getClass()!=Classes[0]){
            for (int i = 0; i < MenuIDs.length - 1; i++) {
                menu.add(Menu.NONE, i, i, MenuIDs[i]);
            }
        }
        menu.add(Menu.NONE, MenuIDs.length - 1, MenuIDs.length - 1, MenuIDs[MenuIDs.length - 1]);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {

        final  int id = paramMenuItem.getItemId();
        Intent intent=new Intent();
        // Example: item 3 starts Classes[3] and finishes this screen, while item 9 has no Classes
        // entry and instead opens the device home screen.
        if(id!=MenuIDs.length-1) {
            intent.setClass(this, Classes[id]);
            startActivity(intent);
            this.finish();
        }
        else {
            finish();
            Intent nowIntent=new Intent();
            nowIntent.setAction(Intent.ACTION_MAIN);
            nowIntent.addCategory(Intent.CATEGORY_HOME);
            nowIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(nowIntent);
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // An empty stack leaves the key to the default handling.
            if (Globals.Parents.size() > 0) {
                Intent intent=new Intent();
                BaseActivity to=(BaseActivity)Globals.Parents.get(Globals.Parents.size()-1);
                // getClass().toString() gives "class " plus the full name, so the suffix test
                // matches any class whose name ends in Quote_3.
                if(to.getClass().toString().endsWith("Quote_3")){
                    Bundle bundle=this.getIntent().getExtras();
                    // A screen opened from the options menu has no extras.
                    if(bundle==null)     bundle =new Bundle();
                    if(BundleData==null)     BundleData =new Bundle();
                    if(bundle.containsKey("Data")) {
                        BundleData.putSerializable("Data",
                                (GlobalIndexData) bundle.getSerializable("Data"));
                    }
                    if(bundle.containsKey("QuoteSelectedIndex")) {
                        BundleData.putInt("QuoteSelectedIndex", bundle.getInt("QuoteSelectedIndex"));
                    }
                    if(bundle.containsKey("Quote_1_SelectedIndex")) {
                        BundleData.putInt("Quote_1_SelectedIndex",bundle.getInt("Quote_1_SelectedIndex"));
                    }
                }
                // Popping before navigating keeps the stack in step; the stored instance is used
                // only for its class.
                Globals.Parents.remove(Globals.Parents.size() - 1);
                if(BundleData!=null) {intent.putExtras(BundleData);}
                intent.setClass(this,to.getClass());
                startActivity(intent);
                this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
