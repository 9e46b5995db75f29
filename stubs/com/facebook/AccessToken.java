/*
 * Stand-in for the Facebook SDK's access token (sign-in is not rebuilt here): nobody ever
 * signs in, so there is no current token.
 */
package com.facebook;

public class AccessToken {
    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
