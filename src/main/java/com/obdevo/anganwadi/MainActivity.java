/*
 * Runs the home screen: it applies a saved interface language, opens the breakfast, lunch and
 * developer screens, and opens social media pages. setLanguage switches the app locale and stores
 * the code under "My_Lang" in the "settings" preferences. applySavedLanguage reads that code back
 * in onCreate before the layout is inflated. The language dialog calls setLanguage and then
 * recreate, so the rebuilt activity comes up in the new language.
 */
package com.obdevo.anganwadi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    Dialog languageDialog;
    LinearLayout languageLayout;
    TextView languageLabel,englishOption,hindiOption;
    ImageView facebookIcon,twitterIcon,instagramIcon,youtubeIcon;
    /**
     * Sets the default Locale and pushes a configuration carrying it into the base context's
     * resources, so later string lookups use that language. apply writes to disk in the background
     * but updates the in-memory preferences at once, so a recreate right after reads the new
     * value.
     */
    private void  setLanguage (String language){
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale=locale;
        getBaseContext().getResources().updateConfiguration(configuration,getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences.Editor editor =getSharedPreferences("settings",MODE_PRIVATE).edit();
        editor.putString("My_Lang",language);
        editor.apply();
    }
/**
 * Runs on each tap of the language label. It looks up the options in the dialog built in onCreate
 * and attaches new listeners each time. Each option stores its code, closes the dialog and
 * recreates the activity, so the layout is inflated again in that language.
 */
private void showLanguageDialog(){
    languageLayout=languageDialog.findViewById(R.id.changeLanguage);
    englishOption=languageDialog.findViewById(R.id.eng);
    hindiOption=languageDialog.findViewById(R.id.hindi);
    englishOption.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v) {
            setLanguage("en");
            languageDialog.dismiss();
            recreate();
        }
    });
    hindiOption.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v) {
            setLanguage("hi");
            languageDialog.dismiss();
            recreate();
        }
    });
    languageDialog.show();
}

/**
 * Sends ACTION_VIEW with the browsable category, so the system picks the app or browser that opens
 * the page; the three openers below work the same way.
 */
private void openYoutube(){
    Intent intent= new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    intent.addCategory(Intent.CATEGORY_BROWSABLE);
    intent.setData(Uri.parse("http://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
    startActivity(intent);
}
private void openInstagram(){
    Intent intent= new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    intent.addCategory(Intent.CATEGORY_BROWSABLE);
    intent.setData(Uri.parse("http://www.instagram.com/example_user"));
    startActivity(intent);
}
private void openTwitter(){
    Intent intent= new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    intent.addCategory(Intent.CATEGORY_BROWSABLE);
    intent.setData(Uri.parse("http://mobile.twitter.com/example_user?s=90"));
    startActivity(intent);
}
private void openFacebook(){
    Intent intent= new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    intent.addCategory(Intent.CATEGORY_BROWSABLE);
    intent.setData(Uri.parse("http://m.facebook.com/example.user?ref=bookmarks"));
    startActivity(intent);
}
/**
 * Its View parameter matches the click handler signature, as do developer and lunch.
 */
public void breakfast (View view){
        Intent intent=new Intent(this,BreakfastActivity.class);
        startActivity(intent);
    }
    public void developer (View view){
        Intent intent=new Intent(this,DeveloperActivity.class);
        startActivity(intent);
    }
    public void applySavedLanguage(){
        SharedPreferences pref=getSharedPreferences("settings", Context.MODE_PRIVATE);
        String language= pref.getString("My_Lang","");
        // Until a language is chosen the device's own language stays.
        if (!language.isEmpty()) setLanguage(language);
    }
    public void lunch(View view){
        Intent intent=new Intent(this,LunchActivity.class);
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView so the inflated layout resolves its strings in the saved
        // language.
        applySavedLanguage();
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        facebookIcon=findViewById(R.id.imageView1);
        facebookIcon.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                openFacebook();
            }
        });
        twitterIcon=findViewById(R.id.imageView2);
        twitterIcon.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                openTwitter();
            }
        });
        instagramIcon=findViewById(R.id.imageView3);
        instagramIcon.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                openInstagram();
            }
        });
        youtubeIcon=findViewById(R.id.imageView4);
        youtubeIcon.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                openYoutube();
            }
        });
        languageLabel=findViewById(R.id.cLang);
        languageLabel.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                showLanguageDialog();
            }
        });
        // Built once, after the label listener is set. Taps only arrive after onCreate returns, so
        // languageDialog exists by the time showLanguageDialog runs.
        languageDialog=new Dialog(this);
        languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        languageDialog.setContentView(R.layout.change_language);
        // Back closes the dialog without changing the language.
        languageDialog.setCancelable(true);
    }

}
