/*
 * Stand-in for the Facebook SDK's Graph API request: no Facebook server is reachable here,
 * so every request answers as one that could not connect, with no JSON object.
 */
package com.facebook;

public class GraphRequest {
    private final AccessToken accessToken;
    private final String graphPath;

    public GraphRequest(AccessToken accessToken, String graphPath) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
    }

    public GraphResponse executeAndWait() {
        return new GraphResponse(null);
    }
}
