package app.handler.simple

import app.control.CommandListener

// Command listener that handles no commands
class SimpleCommandHandler : CommandListener()
