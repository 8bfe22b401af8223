/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves. There is no ad network here:
 * a load request is logged and never filled, so no ad is ever ready and no listener is called.
 */
package com.applovin.mediation;

public interface MaxError {
}
