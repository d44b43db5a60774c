// Stand-in for the consent SDK's response (the consent SDK is served by no registry).
package com.onetrust.otpublishers.headless.Public.Response

class OTResponse(val responseType: String, val responseCode: Int, val responseMessage: String)
