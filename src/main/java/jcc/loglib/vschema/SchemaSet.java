package jcc.loglib.vschema;

import java.util.Vector;

/**
 * The rows a query gave, counted from 1.
 */
public class SchemaSet<T> {
	private Vector<T> mRows = new Vector<T>();

	public boolean add(T aSchema) {
		return mRows.add(aSchema);
	}

	/** The i-th row, counted from 1. */
	public T get(int i) {
		return mRows.get(i - 1);
	}

	public int size() {
		return mRows.size();
	}
}
