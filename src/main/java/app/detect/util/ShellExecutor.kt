package app.detect.util

import app.ad.promo.util.net.Logger2
import app.internal.util.asset.StringDecoder
import app.internal.util.asset.StringDecoder2

object ShellExecutor {
    // Runs the command; any error output is raised as CommandException
    fun runCommand(command: Array<String>): String {
        val process = Runtime.getRuntime().exec(command)
        val errorOutput = process.errorStream.bufferedReader().readText()

        Logger2.logError(
            StringDecoder2.packageTag(byteArrayOf(), 11),
            StringDecoder2.packageTag(byteArrayOf(), 86) + errorOutput
        )

        if (errorOutput.isNotEmpty()) {
            throw CommandException(errorOutput)
        }

        val output = process.inputStream.bufferedReader().readText()
        Logger2.logOutput(
            StringDecoder2.packageTag(byteArrayOf(), 179),
            StringDecoder.packageTag(byteArrayOf(), 201) + output
        )

        return output
    }

    fun runShell(param: String): String {
        return runCommand(arrayOf())
    }

    class CommandException(message: String) : Exception(message)
}
