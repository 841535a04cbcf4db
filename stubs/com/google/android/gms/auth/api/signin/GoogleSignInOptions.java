// Stand-in for the sign-in service's options, which are not served: parses the stored options JSON.
package com.google.android.gms.auth.api.signin;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInOptions {
    public final ArrayList<String> scopes = new ArrayList<>();
    public String accountName;

    /** The options stored as JSON: "scopes" (required) and "accountName". */
    public static GoogleSignInOptions fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        GoogleSignInOptions options = new GoogleSignInOptions();
        JSONArray scopes = object.getJSONArray("scopes");
        for (int i = 0; i < scopes.length(); i++) {
            options.scopes.add(scopes.getString(i));
        }
        options.accountName = object.optString("accountName", null);
        return options;
    }
}
