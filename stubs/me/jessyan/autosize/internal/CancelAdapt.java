// Stand-in for AndroidAutoSize's marker interface (the library is not served): an activity that implements it
// keeps the system's own density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
