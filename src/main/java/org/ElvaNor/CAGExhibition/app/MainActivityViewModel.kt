/*
 * Holds a lazily created LiveData flag marking that home data has loaded.
 */
package org.ElvaNor.CAGExhibition.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainActivityViewModel : ViewModel() {
    val hasHomeData = lazy { MutableLiveData<Boolean>() }
}
