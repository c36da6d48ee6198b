package helper

/**
 * Created with the application; it has no members of its own yet.
 */
class ConfigurationHelper
