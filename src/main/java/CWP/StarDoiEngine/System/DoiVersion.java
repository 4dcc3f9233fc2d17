/*
 * Declares an empty class with no fields or methods.
 */
package CWP.StarDoiEngine.System;

public class DoiVersion {

}
