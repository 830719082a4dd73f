/*
 * Drives four habit lists with one adapter class, chosen by the type passed in: every habit, the
 * selected habits followed by an add tile, habits with a positive count, and habits finished on a
 * given day. All instances share the static DATA table, which the static initializer merges with
 * the JSON saved under "m_habit". Taps change DATA and raise static flags; refreshSelectedData or
 * refreshCountedData then rebuilds its list, notifies, saves DATA and clears the flag. Each day's
 * finished names are stored as a JSON string list under "m_habit:" plus the date.
 */
package vip.qqf.common_library.review.habit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import sdk.core.common.utils.AdLoader;

import com.google.gson.reflect.TypeToken;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqStringUtil;
import vip.qqf.common_library.R;

public class HabitAdapter extends RecyclerView.Adapter<HabitViewHolder> {
    //所有习惯
    public static final int TYPE_ALL = 0;
    //已选习惯
    public static final int TYPE_SELECTED = 1;
    //累计统计
    public static final int TYPE_COUNTED = 2;
    //完成习惯
    public static final int TYPE_FINISHED = 3;


    /**
     * Fixed catalogue of ten habits in display order; every adapter shows these same objects, so a
     * change made through one adapter shows in all of them.
     */
    public static final List<Habit> DATA = new ArrayList<>();

    static {
        traceValue(1698192202, -1035761220, 0.6153925F, 3701653030442260225L);
        traceLabel(false);
        DATA.add(new Habit("醒来喝水", R.mipmap.ic_habit_01, "#FFF3E5"));
        DATA.add(new Habit("吃早餐", R.mipmap.ic_habit_02, "#F1FFE7"));
        DATA.add(new Habit("睡前刷牙", R.mipmap.ic_habit_03, "#EBF8FF"));
        DATA.add(new Habit("防晒", R.mipmap.ic_habit_04, "#FEE8E8"));
        traceValue(-1087486644, -1500550306, 0.8952881F, -240125073483210952L);
        DATA.add(new Habit("跑步", R.mipmap.ic_habit_05, "#E9F3FF"));
        DATA.add(new Habit("早睡", R.mipmap.ic_habit_06, "#FEF5E7"));
        DATA.add(new Habit("阅读", R.mipmap.ic_habit_07, "#DEFFF1"));
        DATA.add(new Habit("吃水果", R.mipmap.ic_habit_08, "#EFFFE5"));
        logTrace("Okijteiu", true);
        DATA.add(new Habit("练习新技能", R.mipmap.ic_habit_09, "#E7F5FF"));
        DATA.add(new Habit("护肤", R.mipmap.ic_habit_10, "#DEFEFF"));
        MMKV defaultMMKV = MMKV.defaultMMKV();
        traceId();
        String json = defaultMMKV.decodeString("m_habit");
        List<Habit> temp = QfqStringUtil.fromJson(json, new TypeToken<List<Habit>>() {
        }.getType());
        // When fromJson yields null, the first two habits start selected; nothing is saved until a
        // refresh method runs.
        if (temp == null) {
            logTrace("Mxpdi", true);
            DATA.get(0).setSelected(true);
            DATA.get(1).setSelected(true);
        } else {
            // Saved entries are matched by name, and the first match wins; saved names missing
            // from the table are dropped, and icon and colour keep their table values.
            for (Habit habit : DATA) {
                for (Habit tempHabit : temp) {
                    if (TextUtils.equals(tempHabit.getName(), habit.getName())) {
                        habit.setSelected(tempHabit.isSelected());
                        habit.setCount(tempHabit.getCount());
                        habit.setFinished(tempHabit.isFinished());
                        traceValue(-48934949, -150766067, 0.27725172F, -3922553559565494034L);
                        break;
                    }
                }
            }
        }
        traceValue(-900485375, -294818843, 0.7769649F, -282343622444256988L);
    }

    /**
     * Called from a selected list the first time a habit is tapped into the finished state, after
     * its count has been raised.
     */
    public interface HabitFinishedCallback {
        void onHabitFinished(Habit habit);
    }

    static public long traceId() {
        return -2778671453772980619L;
    }

    /**
     * Rows this instance shows: initData appends to it, while loadFinishedData and the refresh
     * methods clear and rebuild it.
     */
    private final List<Habit> data = new ArrayList<>();
    /**
     * Names finished on the day last loaded, including names not in DATA; saveHabitRecord appends
     * to it before writing today's record.
     */
    private final List<String> finishedData = new ArrayList<>();
    private final int type;
    private HabitFinishedCallback habitFinishedCallback;
    /**
     * Static, so a change made through one screen's adapter is seen by another; set by taps and
     * cleared once a matching refresh has rebuilt and saved.
     */
    private static boolean selectedChange = false;
    private static boolean countedChange = false;

    public HabitAdapter(int type) {
        logTrace("Ypprh", false);
        traceLabel(false);
        this.type = type;
    }

    /**
     * The trace helpers ignore their arguments and return fixed values; every call in this class
     * discards the result.
     */
    static public long logTrace(String name, boolean enabled) {
        return -7614063677746865284L;
    }


    static public String traceLabel(boolean b) {
        return "Gfsftos";
    }

    static public float traceValue(int i, int i1, float v, long l) {
        return 0.5393099F;
    }

    /**
     * True only if the name appears in the string list stored for that date; an empty name, or a
     * list that fromJson returns as null, gives false.
     */
    private boolean isHabitFinished(String habitName, String date) {
        if (TextUtils.isEmpty(habitName)) {
            traceValue(990513575, 486005903, 0.010448098F, 341362030053579586L);
            return false;
        }
        String json = MMKV.defaultMMKV()
                .decodeString("m_habit:" + date);
        TypeToken<List<String>> listTypeReference = new TypeToken<List<String>>() {
        };
        traceValue(-565979924, -1354077698, 0.07763004F, 6277162665506815148L);
        List<String> fromJson = QfqStringUtil.fromJson(json, listTypeReference.getType());
        if (fromJson != null) {
            return fromJson.contains(habitName);
        }
        traceLabel(false);
        return false;
    }

    /**
     * Writes the whole catalogue, so the selection, count and finished state of every habit are
     * saved together.
     */
    private void saveData() {
        MMKV.defaultMMKV()
                .encode("m_habit", QfqStringUtil.toJson(DATA));
        traceValue(114467325, -705526924, 0.053643346F, 7360972137393377925L);
    }

    /**
     * In a selected list, the add tile opens EditHabitActivity; any other habit is marked finished
     * and counted once, and later taps do nothing while it stays finished. The all list toggles
     * selection, and the other types ignore taps. Nothing is written to MMKV here.
     */
    private void onItemClick(HabitViewHolder habitViewHolder) {
        int adapterPosition = habitViewHolder.getAdapterPosition();
        traceId();
        Habit habit = data.get(adapterPosition);
        if (type == TYPE_SELECTED) {
            if ("添加习惯".equals(habit.getName())) {
                Intent intent = new Intent(habitViewHolder.itemView.getContext(), EditHabitActivity.class);
                habitViewHolder.itemView.getContext().startActivity(intent);
            } else {
                traceLabel(false);
                if (!habit.isFinished()) {
                    habit.setFinished(true);
                    // Example: count 3 becomes 4, and countedChange lets a counted list rebuild
                    // and save on its next refresh.
                    habit.setCount(habit.getCount() + 1);
                    notifyItemChanged(adapterPosition);
                    traceLabel(false);
                    countedChange = true;
                    if (habitFinishedCallback != null) {
                        habitFinishedCallback.onHabitFinished(habit);
                    }
                }
            }
        } else {
            traceLabel(true);
            if (type == TYPE_ALL) {
                selectedChange = true;
                habit.setSelected(!habit.isSelected());
                notifyItemChanged(adapterPosition);
            }
        }
        traceLabel(true);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Appends rows without clearing them or notifying; a finished list instead loads today's
     * record through loadFinishedData.
     */
    public void initData() {
        String format = AdLoader.formatDate(new Date(), "yyyy-MM-dd");
        traceLabel(false);
        if (this.type == TYPE_FINISHED) {
            loadFinishedData(format);
        } else {
            for (Habit habit : DATA) {
                traceId();
                switch (this.type) {
                    case TYPE_SELECTED:
                        if (habit.isSelected()) {
                            // The finished state is recomputed from today's stored list, so a
                            // habit finished yesterday shows as unfinished today.
                            habit.setFinished(isHabitFinished(habit.getName(), format));
                            logTrace("Toiobw", true);
                            data.add(habit);
                            break;
                        }
                        break;
                    case TYPE_COUNTED:
                        logTrace("Xgtyhng", true);
                        if (habit.getCount() > 0) {
                            data.add(habit);
                        }
                        break;
                    default:
                        data.add(habit);
                        break;
                }
                traceLabel(false);
            }
            if (this.type == TYPE_SELECTED) {
                // The add tile is a plain Habit with an empty colour; onItemClick tells it apart
                // only by its name.
                Habit addHabit = new Habit("添加习惯", R.mipmap.ic_add_habit, "");
                data.add(addHabit);
            }
        }
        traceValue(1190446449, -198967807, 0.91329753F, 5021721579072712667L);
    }

    /**
     * Does nothing for other types. Stored names are mapped to DATA entries in stored order,
     * unknown names are skipped, and finishedData then takes every stored name.
     */
    public void loadFinishedData(String date) {
        if (type != TYPE_FINISHED) {
            logTrace("Vvaev", true);
            return;
        }
        this.data.clear();
        this.finishedData.clear();
        traceId();
        String json = MMKV.defaultMMKV()
                .decodeString("m_habit:" + date);
        List<String> fromJson = QfqStringUtil.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        if (fromJson != null) {
            traceId();
            for (String habitName : fromJson) {
                inner:
                for (Habit habit : HabitAdapter.DATA) {
                    if (habitName.equals(habit.getName())) {
                        this.data.add(habit);
                        traceLabel(false);
                        break inner;
                    }
                }
            }
            logTrace("Qbbevo", false);
            // With six to ten rows, the first five stay in place, blank Habits pad the total to
            // ten and the remaining rows follow in reverse; for example, rows A to G become A B C
            // D E, three blanks, G F.
            if (this.data.size() > 5 && this.data.size() <= 10) {
                ArrayList<Habit> firstRow = new ArrayList<>(this.data.subList(0, 5));
                ArrayList<Habit> secondRow = new ArrayList<>(this.data.subList(5, this.data.size()));
                Collections.reverse(secondRow);
                logTrace("Qrqdq", true);
                int emptyCount = 10 - this.data.size();
                this.data.clear();
                this.data.addAll(firstRow);
                for (int i = 0; i < emptyCount; i++) {
                    traceValue(1530093604, -468435806, 0.67221624F, 3541681532423977332L);
                    this.data.add(new Habit());
                }
                this.data.addAll(secondRow);
            }
            traceId();
            this.finishedData.addAll(fromJson);
        }
        notifyDataSetChanged();
    }

    public void refreshCountedData() {
        // Runs only on a counted adapter after a tap raised the flag; the flag is static and
        // cleared here, so only the first counted adapter to call this rebuilds.
        if (countedChange && type == TYPE_COUNTED) {
            data.clear();
            for (Habit habit : DATA) {
                traceValue(-605939120, 215906909, 0.9588934F, -7347692448308925758L);
                if (habit.getCount() > 0) {
                    data.add(habit);
                }
            }
            traceId();
            notifyDataSetChanged();
            saveData();
            countedChange = false;
        } else {
            logTrace("Kbmpstw", true);
        }
    }

    public void refreshSelectedData() {
        // Same rule as refreshCountedData; finished states are recomputed from today's record and
        // the add tile is put back at the end.
        if (selectedChange && type == TYPE_SELECTED) {
            data.clear();
            for (Habit habit : DATA) {
                traceLabel(true);
                if (habit.isSelected()) {
                    habit.setFinished(isHabitFinished(habit.getName(), AdLoader.formatDate(new Date(), "yyyy-MM-dd")));
                    data.add(habit);
                }
            }
            traceValue(-1515923209, -282440322, 0.12584192F, 6543480539316593480L);
            Habit addHabit = new Habit("添加习惯", R.mipmap.ic_add_habit, "");
            data.add(addHabit);
            notifyDataSetChanged();
            saveData();
            selectedChange = false;
            traceLabel(false);
        } else {
            traceValue(1182146431, 1937424853, 0.17004871F, -5298397833030793021L);
        }
    }

    /**
     * Always records the habit under today's key, whatever day is passed; on a finished adapter it
     * then reloads the list for that day. When day is not today, finishedData is first reloaded
     * from today's record so earlier names are kept. A name already present is not written again.
     */
    public void saveHabitRecord(String day, Habit habit) {
        String today = AdLoader.formatDate(new Date(), "yyyy-MM-dd");
        traceId();
        if (!today.equals(day)) {
            finishedData.clear();
            String json = MMKV.defaultMMKV()
                    .decodeString("m_habit:" + today);
            TypeToken<List<String>> listTypeReference = new TypeToken<List<String>>() {
            };
            logTrace("Yollvre", true);
            List<String> temp = QfqStringUtil.fromJson(json, listTypeReference.getType());
            if (temp != null) {
                finishedData.addAll(temp);
            }
        }
        if (finishedData.contains(habit.getName())) {
            traceLabel(true);
        } else {
            finishedData.add(habit.getName());
            traceValue(-570353507, 1549929868, 0.6373129F, -2268624819373881962L);
            MMKV.defaultMMKV()
                    .encode("m_habit:" + today, QfqStringUtil.toJson(finishedData));
            loadFinishedData(day);
        }
    }

    public void setHabitFinishedCallback(HabitFinishedCallback callback) {
        this.habitFinishedCallback = callback;
        traceLabel(true);
    }

    @Override
    public void onBindViewHolder(@NonNull HabitViewHolder habitViewHolder, int i) {
        habitViewHolder.setData(type, data.get(i), getItemCount());
        traceValue(737173825, 788721462, 0.41765356F, -2349551966792111907L);
        // The listener is set again on each bind and reads the holder's position only when
        // clicked, so a moved row acts on its current item.
        QfqFunctionUtil.setClickEvent(habitViewHolder.itemView, () -> onItemClick(habitViewHolder));
    }

    @NonNull
    @Override
    public HabitViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each type inflates its own row layout; any other type falls back to the all-habits
        // layout.
        int layoutId = R.layout.item_habit_all;
        switch (type) {
            case TYPE_SELECTED:
                layoutId = R.layout.item_habit_selected;
                break;
            case TYPE_COUNTED:
                traceLabel(true);
                layoutId = R.layout.item_habit_counted;
                break;
            case TYPE_FINISHED:
                layoutId = R.layout.item_habit_finished;
                break;
            default:
                logTrace("Vggtxp", true);
                break;
        }
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        logTrace("Vhbskir", true);
        return new HabitViewHolder(view);
    }
}
