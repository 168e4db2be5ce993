package localserver

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tormenix.app.base.BaseApplication
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder

/**
 * Serves the app's bundled H5 pages (the assets, e.g. h5/oversea-common/...) over HTTP on
 * 127.0.0.1, on a port the system picks, so the WebView can load them by URL. Started on first
 * use; GET only, one request per connection.
 */
object LocalServer {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val waiting = mutableListOf<() -> Unit>()

    @Volatile
    private var socket: ServerSocket? = null

    /** The listening port, or 0 before the server is up. */
    @JvmStatic
    fun port(): Int = socket?.localPort ?: 0

    /** Runs callback on the main thread once the server listens (at once if it already does). */
    @JvmStatic
    fun onReady(callback: () -> Unit) {
        synchronized(this) {
            if (socket == null) {
                waiting.add(callback)
                if (waiting.size == 1) start(BaseApplication.appContext)
                return
            }
        }
        mainHandler.post(callback)
    }

    private fun start(context: Context) {
        Thread({
            val server = ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"))
            val ready: List<() -> Unit>
            synchronized(this) {
                socket = server
                ready = ArrayList(waiting)
                waiting.clear()
            }
            ready.forEach { mainHandler.post(it) }
            while (!server.isClosed) {
                val client = try { server.accept() } catch (e: Exception) { break }
                Thread({ serve(context, client) }, "LocalServer-client").start()
            }
        }, "LocalServer").start()
    }

    private fun serve(context: Context, client: Socket) {
        client.use { s ->
            val requestLine = BufferedReader(InputStreamReader(s.getInputStream())).readLine() ?: return
            val parts = requestLine.split(" ")
            val out = s.getOutputStream()
            if (parts.size < 2 || parts[0] != "GET") {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                return
            }
            var path = URLDecoder.decode(parts[1].substringBefore('?').substringBefore('#'), "UTF-8").trimStart('/')
            if (path.isEmpty() || path.endsWith("/")) path += "index.html"
            val body = try {
                if (path.split('/').contains("..")) null else context.assets.open(path).use { it.readBytes() }
            } catch (e: FileNotFoundException) {
                null
            }
            if (body == null) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                return
            }
            val header = "HTTP/1.1 200 OK\r\nContent-Type: ${contentType(path)}\r\n" +
                "Content-Length: ${body.size}\r\nConnection: close\r\n\r\n"
            out.write(header.toByteArray())
            out.write(body)
            out.flush()
        }
    }

    private fun contentType(path: String): String = when (path.substringAfterLast('.', "").lowercase()) {
        "html", "htm" -> "text/html; charset=utf-8"
        "js" -> "application/javascript; charset=utf-8"
        "css" -> "text/css; charset=utf-8"
        "json" -> "application/json; charset=utf-8"
        "png" -> "image/png"
        "jpg", "jpeg" -> "image/jpeg"
        "gif" -> "image/gif"
        "svg" -> "image/svg+xml"
        "woff" -> "font/woff"
        "woff2" -> "font/woff2"
        "ttf" -> "font/ttf"
        else -> "application/octet-stream"
    }
}
