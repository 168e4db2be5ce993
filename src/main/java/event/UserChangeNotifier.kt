package event

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Tells in-process listeners that another user became current (by the user's display name). */
object UserChangeNotifier {

    private val subject = PublishSubject.create<String>().toSerialized()

    /** The display names published from now on. */
    val changes: Observable<String> get() = subject

    fun publish(displayName: String) = subject.onNext(displayName)
}
