package com.seltalio.stub

// Stand-in for the app's REST back end, which can't be had here: a small JDK HttpServer on this
// machine's loopback address that keeps its state in memory. Requests change that state and every
// answer is read from it. The routes themselves are in StubBackend.kt.

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/** One request as a route sees it. */
class Call(
    val method: String,
    val path: String,
    val params: List<String>,
    val query: Map<String, String>,
    val body: Map<String, Any?>,
    val token: String?
) {
    fun str(vararg keys: String): String? =
        keys.firstNotNullOfOrNull { k -> (body[k] ?: query[k])?.toString()?.takeIf { it.isNotEmpty() } }

    fun num(vararg keys: String): Double? = keys.firstNotNullOfOrNull { k ->
        when (val v = body[k] ?: query[k]) {
            is Number -> v.toDouble()
            is String -> v.toDoubleOrNull()
            else -> null
        }
    }

    fun int(key: String, default: Int): Int = num(key)?.toInt() ?: default
}

/** A reply: HTTP status and a JSON value made of maps, lists, strings, numbers, booleans and null. */
class Reply(val status: Int, val body: Any?)

class HttpError(val status: Int, message: String) : Exception(message)

open class StubServer {
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val routes = mutableListOf<Triple<String, Regex, (Call) -> Any?>>()

    /** What the app's Retrofit base URL is set to. */
    val baseUrl: String get() = "http://${server.address.hostString}:${server.address.port}/api/"

    /** Every request seen, as "METHOD path", oldest first. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** The Authorization header each request carried (null: none), as ("METHOD path", header), oldest first. */
    val authorizations: MutableList<Pair<String, String?>> = java.util.Collections.synchronizedList(mutableListOf())

    /** Paths whose next request is answered only after this many milliseconds, on a thread of its own; only tests set them. */
    val delays: MutableMap<String, Long> = java.util.concurrent.ConcurrentHashMap()

    /** Registers a route; "{x}" in the pattern matches one path segment and is handed on in Call.params. */
    fun route(method: String, pattern: String, handler: (Call) -> Any?) {
        val regex = Regex("^" + pattern.replace(Regex("\\{[^/]+}"), "([^/]+)") + "$")
        routes += Triple(method, regex, handler)
    }

    fun start(): StubServer {
        server.createContext("/api/") { exchange ->
            val pause = delays.remove(pathOf(exchange))
            if (pause == null) serve(exchange) else kotlin.concurrent.thread { Thread.sleep(pause); serve(exchange) }
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    /** The request's path below /api/, as routes, delays and [requests] name it. */
    private fun pathOf(exchange: HttpExchange) = exchange.requestURI.rawPath.removePrefix("/api/").trimEnd('/')

    private fun serve(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = pathOf(exchange)
        requests += "$method $path"
        authorizations += "$method $path" to exchange.requestHeaders.getFirst("Authorization")
        val reply = try {
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }.associate {
                val (k, v) = it.split("=", limit = 2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
            @Suppress("UNCHECKED_CAST")
            val body = if (text.isNotBlank() && contentType.contains("json")) {
                (fromJson(Json.parseToJsonElement(text)) as? Map<String, Any?>) ?: emptyMap()
            } else emptyMap()
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            val match = routes.firstNotNullOfOrNull { (m, regex, handler) ->
                if (m != method) null else regex.find(path)?.let { it to handler }
            } ?: throw HttpError(404, "Not found: $method $path")
            val call = Call(method, path, match.first.groupValues.drop(1), query, body, token)
            when (val result = match.second(call)) {
                is Reply -> result
                else -> Reply(200, result)
            }
        } catch (e: HttpError) {
            Reply(e.status, mapOf("success" to false, "message" to e.message))
        } catch (e: Exception) {
            Reply(500, mapOf("success" to false, "message" to "Server error: ${e.message}"))
        }
        val bytes = toJson(reply.body).toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        fun toJson(value: Any?): JsonElement = when (value) {
            null -> JsonNull
            is JsonElement -> value
            is Map<*, *> -> JsonObject(value.entries.filter { it.value != null }.associate { it.key.toString() to toJson(it.value) })
            is Iterable<*> -> JsonArray(value.map { toJson(it) })
            is Boolean -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }

        fun fromJson(element: JsonElement): Any? = when (element) {
            is JsonNull -> null
            is JsonObject -> element.mapValues { fromJson(it.value) }
            is JsonArray -> element.map { fromJson(it) }
            is JsonPrimitive -> if (element.isString) element.content
            else element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull
        }
    }
}
