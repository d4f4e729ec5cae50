// Stand-in for the Audience Network ad SDK (com.facebook.ads): an ad that reports to a listener.
package com.facebook.ads;

public interface Ad {
}
