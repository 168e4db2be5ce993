package app.ui.callback;

import com.tormenix.app.system.model.WeighRemindModel;

import java.util.List;

/** The weigh-in reminder screen: shows the three reminders (time and on/off). */
public interface WeighRemindView {
    void showWeighReminds(List<WeighRemindModel> weighReminds);
}
