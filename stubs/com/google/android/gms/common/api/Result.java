// Stand-in for the Google Play services API (com.google.android.gms): what a call answers.
package com.google.android.gms.common.api;

public interface Result {
	Status getStatus();
}
