/*
 * Stand-in for the Facebook SDK's Graph API request: no Facebook server is reachable here,
 * so every request answers as one that could not connect, with no JSON object.
 */
package com.facebook;

public class GraphRequest {
    public GraphRequest(AccessToken accessToken, String graphPath) {
    }

    public GraphResponse executeAndWait() {
        return new GraphResponse(null);
    }
}
