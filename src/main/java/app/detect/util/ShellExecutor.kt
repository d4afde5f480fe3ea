/*
 * Runs an external process and returns its standard output as text, treating any standard-error
 * text as failure. Output is read on a separate thread through a FutureTask while the caller
 * drains the error stream, and both results are logged.
 */
package app.detect.util

import app.ad.promo.util.net.Logger2
import app.internal.util.asset.StringDecoder
import app.internal.util.asset.StringDecoder2
import java.util.concurrent.FutureTask

object ShellExecutor {
    // Runs the command; any error output is raised as CommandException
    fun runCommand(command: Array<String>): String {
        val process = Runtime.getRuntime().exec(command)
        // the normal output is read alongside, so a full pipe cannot stall the command
        val pendingOutput = FutureTask { process.inputStream.bufferedReader().use { it.readText() } }
        Thread(pendingOutput).start()
        // Blocks until the error stream closes, normally when the process exits.
        val errorOutput = process.errorStream.bufferedReader().use { it.readText() }

        Logger2.logError(
            StringDecoder2.packageTag(byteArrayOf(), 11),
            StringDecoder2.packageTag(byteArrayOf(), 86) + errorOutput
        )

        // Any non-empty error text, even a warning, aborts the call and leaves the output unread.
        if (errorOutput.isNotEmpty()) {
            process.destroy()
            throw CommandException(errorOutput)
        }

        // Waits for the background reader; a failure there surfaces as ExecutionException.
        val output = pendingOutput.get()
        process.destroy()
        Logger2.logOutput(
            StringDecoder2.packageTag(byteArrayOf(), 179),
            StringDecoder.packageTag(byteArrayOf(), 201) + output
        )

        return output
    }

    fun runShell(param: String): String {
        return runCommand(arrayOf())
    }

    /**
     * Its message is the raw error text.
     */
    class CommandException(message: String) : Exception(message)
}
