// Stand-in for the AIR runtime's Java API (com.adobe.fre), which only the AIR host program has:
// the runtime creates the extension and asks it for its context.
package com.adobe.fre;

public interface FREExtension {
	FREContext createContext(String contextType);

	void initialize();

	void dispose();
}
