// Stand-in for the consent SDK's UI configuration (the consent SDK is served by no registry).
package com.onetrust.otpublishers.headless.Public.DataModel

class OTConfiguration private constructor() {
    class OTConfigurationBuilder private constructor() {
        fun build() = OTConfiguration()

        companion object {
            @JvmStatic
            fun newInstance() = OTConfigurationBuilder()
        }
    }
}
