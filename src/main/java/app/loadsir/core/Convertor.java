/*
 * Generic type with no members; registerWithConvertor passes it on to LoadService.
 */
package app.loadsir.core;

public interface Convertor<T> {

}
