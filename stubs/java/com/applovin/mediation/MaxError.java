// Stand-in for AppLovin MAX (not served here): load/display error.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
