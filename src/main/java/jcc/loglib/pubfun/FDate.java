package jcc.loglib.pubfun;

/**
 * Date handling of a row; the rows only construct one.
 */
public class FDate {
}
