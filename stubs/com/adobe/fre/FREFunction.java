// Stand-in for the AIR runtime's Java API (com.adobe.fre): a native function that the runtime
// calls by the name under which the context lists it.
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
