package adservice

import com.velvovik.internal.main.AdsConfig
import com.velvovik.sdk.AdFormat
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the ad service, its configuration and its stats endpoint; not the service. Its
 * configuration has no mediation unit for any format and takes the direct source's request URL
 * from the setting adservice.url (this machine by default). It keeps the stats events it is sent.
 */
object AdService {
    @JvmField
    val events = CopyOnWriteArrayList<String>()

    fun config(): AdsConfig = AdsConfig(
        arrayOfNulls(AdFormat.entries.size),
        System.getProperty("adservice.url", "http://localhost/direct")
    )

    fun sendStats(json: String) {
        events.add(json)
    }
}
