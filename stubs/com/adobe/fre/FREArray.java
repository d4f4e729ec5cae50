// Stand-in for the AIR runtime's Java API (com.adobe.fre): an ActionScript array of values.
package com.adobe.fre;

public class FREArray extends FREObject {
	private final FREObject[] elements;

	private FREArray(int length) {
		super(null);
		elements = new FREObject[length];
	}

	public static FREArray newArray(int numElements) throws FREASErrorException, FREWrongThreadException {
		return new FREArray(numElements);
	}

	public long getLength() {
		return elements.length;
	}

	public FREObject getObjectAt(long index) {
		return elements[checked(index)];
	}

	public void setObjectAt(long index, FREObject value) throws FREInvalidObjectException, FRETypeMismatchException {
		elements[checked(index)] = value;
	}

	private int checked(long index) {
		if (index < 0 || index >= elements.length) {
			throw new IllegalArgumentException("index " + index + " outside an array of " + elements.length);
		}
		return (int) index;
	}
}
