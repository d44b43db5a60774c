/*
 * Builds the JSON form body for a listing info request. The contact details, listing key, visit
 * flag and a fixed scenario value each go in as their own property. Agent status, financing plan
 * and the optional buy timeline become fixed English sentences from the companion constants,
 * appended to the user's message and separated by blank lines. The repository creates one instance
 * per request and sends the toJson() result through the API.
 */
package com.ixmemex.android.requestinfo.data

import com.google.gson.JsonObject
import com.ixmemex.android.base.feature.UserContactDetails
import com.ixmemex.android.requestinfo.BuyTimeline
import com.ixmemex.android.requestinfo.FinancingPlan

/**
 * Request Info params.
 *
 * @param listingKey the listing key
 * @param isWorkingWithAgent whether the user is working with an agent
 * @param financingPlan what's user's financing plan
 * @param buyTimeline what is the user buying timeline
 * @param hasOptedForVisit whether the user opted to schedule a viewing
 * @param message the message the user typed
 * @param userContactDetails the user's contact details
 */
class ListingInfoRequestParams(
    private val listingKey: String,
    private val isWorkingWithAgent: Boolean,
    private val financingPlan: FinancingPlan,
    private val buyTimeline: BuyTimeline?,
    private val hasOptedForVisit: Boolean,
    private val message: String,
    private val userContactDetails: UserContactDetails
) {

    /**
     * Each call builds a new JsonObject. For example, message "Hi", working with an agent,
     * PreQualified and a null timeline gives the Message "Hi\n\nI do have an agent.\n\nI don't
     * need your help to pre-qualify.".
     */
    fun toJson(): JsonObject {
        return JsonObject().apply {

            // Required fields from the user
            addProperty(USER_FIRST_NAME_KEY, userContactDetails.firstName)
            addProperty(USER_LAST_NAME_KEY, userContactDetails.lastName)
            addProperty(USER_EMAIL_KEY, userContactDetails.email)
            addProperty(USER_PHONE_KEY, userContactDetails.phone)

            addProperty(LISTING_ID_KEY, listingKey)

            // The agent, financing plan and buy timeline are appended to the message as text tags

            var modifiedMessage = message
            // The separator is added even when the message is empty, so an empty message yields
            // text that starts with two newlines.
            modifiedMessage += "\n\n"
            modifiedMessage += if (isWorkingWithAgent) {
                WORKING_WITH_AGENT_TAG
            } else {
                NOT_WORKING_WITH_AGENT_TAG
            }

            modifiedMessage += "\n\n"
            // Used as an expression over the sealed class, this when must cover every subclass, so
            // adding a new FinancingPlan subclass will not compile until it gets a tag here.
            val financingPlanTag = when (financingPlan) {
                is FinancingPlan.PreQualified -> PRE_QUALIFIED_TAG
                is FinancingPlan.NeedToPreQualify -> {
                    // NeedToPreQualify is the only plan carrying extra data, and needHelp picks
                    // one of its two sentences.
                    if (financingPlan.needHelp) {
                        NEED_TO_PRE_QUALIFY_AND_NEED_HELP_TAG
                    } else {
                        NEED_TO_PRE_QUALIFY_AND_DONT_NEED_HELP_TAG
                    }
                }
                is FinancingPlan.PayingCash -> PAYING_CASH_TAG
            }

            modifiedMessage += financingPlanTag

            // A null timeline adds neither the separator nor a tag, so the message then ends with
            // the financing sentence.
            buyTimeline?.let {
                modifiedMessage += "\n\n"
                val buyTimelineTag = when (buyTimeline) {
                    BuyTimeline.VERY_SOON -> BUYING_VERY_SOON_TAG
                    BuyTimeline.WITHIN_6_MONTHS -> BUYING_WITHIN_6_MONTHS_TAG
                    BuyTimeline.MORE_THAN_6_MONTHS -> BUYING_IN_MORE_THAN_6_MONTHS_TAG
                }

                modifiedMessage += buyTimelineTag
            }
            // The server receives the combined text with the tags under Message, never the raw
            // message on its own.
            addProperty(MESSAGE_KEY, modifiedMessage)

            // The visit choice is sent as a boolean property rather than as a sentence in the
            // message.
            addProperty(HAS_OPTED_FOR_VISIT_KEY, hasOptedForVisit)

            // Scenario is set to ListingDetail for every request built here.
            addProperty(REQUEST_INFO_TYPE_KEY, REQUEST_INFO_TYPE_VALUE)
        }
    }

    /**
     * The KEY constants are the field names written into the form JSON, and the TAG constants are
     * the exact sentences appended to the message.
     */
    companion object {
        const val USER_FIRST_NAME_KEY = "FirstName"
        const val USER_LAST_NAME_KEY = "LastName"
        const val USER_EMAIL_KEY = "EmailAddress"
        const val USER_PHONE_KEY = "DaytimePhone"
        const val LISTING_ID_KEY = "ListingId"
        const val REQUEST_INFO_TYPE_KEY = "Scenario"
        const val REQUEST_INFO_TYPE_VALUE = "ListingDetail"
        const val MESSAGE_KEY = "Message"
        const val HAS_OPTED_FOR_VISIT_KEY = "IsScheduleViewing"
        const val WORKING_WITH_AGENT_TAG = "I do have an agent."
        const val NOT_WORKING_WITH_AGENT_TAG = "I do not have an agent."
        const val PRE_QUALIFIED_TAG = "I don't need your help to pre-qualify."
        const val NEED_TO_PRE_QUALIFY_AND_NEED_HELP_TAG = "I need to get pre-qualified and I'd like your help."
        const val NEED_TO_PRE_QUALIFY_AND_DONT_NEED_HELP_TAG = "I need to get pre-qualified but do not want help."
        const val PAYING_CASH_TAG = "I'm paying cash."
        const val BUYING_VERY_SOON_TAG = "I plan to buy very soon."
        const val BUYING_WITHIN_6_MONTHS_TAG = "I plan to buy within 6 months."
        const val BUYING_IN_MORE_THAN_6_MONTHS_TAG = "I plan to buy more than 6 months from now."
    }
}
