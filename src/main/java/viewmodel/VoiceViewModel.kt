package viewmodel

import androidx.lifecycle.ViewModel

/**
 * The voice dictation screen's view model; the screen keeps its dictation state itself.
 */
class VoiceViewModel : ViewModel()
