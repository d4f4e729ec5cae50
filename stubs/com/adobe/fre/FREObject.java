// Stand-in for the AIR runtime's Java API (com.adobe.fre): one ActionScript value; reading it
// as another type throws FRETypeMismatchException.
package com.adobe.fre;

public class FREObject {
	private final Object value;

	protected FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(int value) {
		return new FREObject(value);
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return as(String.class);
	}

	public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		return as(Integer.class);
	}

	public boolean getAsBool() throws FRETypeMismatchException {
		return as(Boolean.class);
	}

	private <T> T as(Class<T> type) throws FRETypeMismatchException {
		if (!type.isInstance(value)) {
			throw new FRETypeMismatchException("not a " + type.getSimpleName() + ": " + value);
		}
		return type.cast(value);
	}
}
