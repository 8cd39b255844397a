package ui.widget

/**
 * Views that report the outcome of their most recent input validation.
 */
interface Validatable {

    /**
     * Returns true if the last validation of the input was successful. Returns false if the last validation failed.
     *
     * @return true if the last validation was successful.
     */
    fun isValid(): Boolean

}
