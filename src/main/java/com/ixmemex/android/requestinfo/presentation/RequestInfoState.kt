/*
 * States of the request-info flow across the agent, financing, timeline, submit and your-info
 * steps. Open cases mark a step being shown, Waiting cases a pending confirmation, and the Submit
 * cases follow the request from enabled to success, failure or cancel.
 */
package com.ixmemex.android.requestinfo.presentation

sealed class RequestInfoState {

    class AgentOpen : RequestInfoState()
    /**
     * isConfirmed holds the answer to the agent confirmation.
     */
    data class AgentYesConfirmWaiting (val isConfirmed: Boolean) : RequestInfoState()
    class FinancingOpen : RequestInfoState()
    class FinancingPreQualifyNeedHelpWaiting : RequestInfoState()
    class TimelineOpen : RequestInfoState()
    class TimelineMoreThan6MonthsConfirmWaiting : RequestInfoState()
    class SubmitOpen : RequestInfoState()
    class SubmitEnabled : RequestInfoState()
    class SubmitInProgress : RequestInfoState()
    /**
     * fname may be null, so whatever shows success must work without a first name.
     */
    data class SubmitSuccess(val fname:String?) : RequestInfoState()
    class SubmitFailure : RequestInfoState()
    class SubmitCancelled : RequestInfoState()
    class YourInfoOpen : RequestInfoState()

}
