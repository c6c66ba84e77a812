/*
 * Persists a Twitter access token, its secret and the user name in a private SharedPreferences
 * file and reads them back. storeAccessToken writes the three keys, resetAccessToken clears them,
 * and getAccessToken returns null unless both token parts are stored.
 */
package jp.vellabex.bunnage.basecode.common.twitter;

import android.content.Context;
import android.content.SharedPreferences;

import twitter4j.auth.AccessToken;

public class TwitterSession {
    final static public String SHARED = "Twitter_Preferences";
    final static public String TWEET_AUTH_KEY = "TWEET_AUTH_KEY";
    final static public String TWEET_AUTH_SECRET_KEY = "TWEET_AUTH_SECRET_KEY";
    final static public String TWEET_USER_NAME = "TWEET_USER_NAME";

    private SharedPreferences sharedPref;
    private SharedPreferences.Editor editor;
    Context mContext;

    public TwitterSession(Context pContext) {
        sharedPref = pContext.getSharedPreferences(SHARED,
                Context.MODE_PRIVATE);
        mContext = pContext;
        // The editor is made once and kept, but only resetAccessToken uses it; storeAccessToken
        // opens a fresh editor for each key.
        editor = sharedPref.edit();
    }

    /**
     * Store the access token and user name in the preferences
     */
    public void storeAccessToken(AccessToken accessToken, String username) {
        // Each key is committed on its own, so the three writes happen one after another rather
        // than together; accessToken must be non-null because its getters are called directly.
        sharedPref.edit()
                .putString(TWEET_AUTH_KEY, accessToken.getToken()).commit();

        sharedPref.edit()
                .putString(TWEET_AUTH_SECRET_KEY, accessToken.getTokenSecret())
                .commit();

        sharedPref.edit().putString(TWEET_USER_NAME, username)
                .commit();
    }

    /**
     * Reset user information
     */
    public void resetAccessToken() {
        // Putting null removes the key, so afterwards getAccessToken returns null and getUsername
        // returns an empty string.
        editor.putString(TWEET_AUTH_KEY, null);
        editor.putString(TWEET_AUTH_SECRET_KEY, null);
        editor.putString(TWEET_USER_NAME, null);
        editor.commit();
    }

    public String getUsername() {
        return sharedPref.getString(TWEET_USER_NAME, "");
    }

    public AccessToken getAccessToken() {
        sharedPref = mContext.getSharedPreferences(SHARED,
                Context.MODE_PRIVATE);

        String token = sharedPref.getString(TWEET_AUTH_KEY, null);
        String tokenSecret = sharedPref.getString(TWEET_AUTH_SECRET_KEY, null);

        AccessToken accessToken = null;

        // If only the token or only the secret is stored, the result is null, the same as when no
        // session is stored.
        if (token != null && tokenSecret != null) {
            accessToken = new AccessToken(token, tokenSecret);
        }
        return accessToken;
    }
}
