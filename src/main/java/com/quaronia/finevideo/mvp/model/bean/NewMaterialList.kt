/*
 * An empty class with no members or constructor parameters; the @Keep annotation stops code
 * shrinking from removing or renaming it.
 */
package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

@Keep
class NewMaterialList
