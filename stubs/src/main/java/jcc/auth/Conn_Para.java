/*
 * Stand-in for the product's directory connection settings. The stand-in directory is the file
 * directory.txt in the install folder, so there is nothing to set.
 */
package jcc.auth;

public class Conn_Para {
}
