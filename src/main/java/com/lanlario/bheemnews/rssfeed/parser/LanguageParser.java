/*
 * Parses the language reply off the main thread into the shared GlobalClass.arr_Language. Then, on
 * the main thread, it hands the list to the dispatcher's language-complete callback, or shows an
 * "Unable To Parse" toast. A null list counts as a failure, and so does an empty one.
 */
package com.lanlario.bheemnews.rssfeed.parser;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanlario.bheemnews.GlobalClass;
import com.lanlario.bheemnews.ParseJSON;
import com.lanlario.bheemnews.events.MyCustomEventDispatcher;

public class LanguageParser extends AsyncTask<Void,Void,Boolean> {

    Context c;
    String data;

    public LanguageParser(Context c, String data) {
        this.c = c;
        this.data = data;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        GlobalClass.arr_Language = new ParseJSON(data).parseJSONLanguage();
        return GlobalClass.arr_Language != null && GlobalClass.arr_Language.size() > 0;
    }

    @Override
    protected void onPostExecute(Boolean isParsed) {
        super.onPostExecute(isParsed);

        if (isParsed)
        {
            MyCustomEventDispatcher.getInstance().languageLoadCompleteCallback(GlobalClass.arr_Language);
        }else
        {
            Toast.makeText(c,"Unable To Parse",Toast.LENGTH_SHORT).show();
        }
    }
}
