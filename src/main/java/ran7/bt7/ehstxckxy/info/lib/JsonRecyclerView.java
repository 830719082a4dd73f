/*
 * Shows JSON as an indented tree. bindJson parses the text once, add flattens the value
 * depth-first into lines, and the adapter binds lines.get(position) into a JsonItemView per row.
 * lines is the adapter's only data, so every change to it is followed by notifyDataSetChanged, as
 * in bindJson and setTextSize.
 */
package ran7.bt7.ehstxckxy.info.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ran7.bt7.ehstxckxy.info.lib.view.JsonItemView;

/**
 * Shows a JSON text as a tree, one line per key (objects and arrays open their members below,
 * indented). A tap on a line hands its JsonItemView to the value listener. Text that is no JSON
 * shows as one line.
 */
public class JsonRecyclerView extends RecyclerView {

    public interface OnValueClickListener {
        void onValueClick(JsonItemView view);
    }

    /**
     * One row. key already carries its ": " suffix, and is empty for the root and for closing
     * brackets.
     */
    private static class Line {
        final int depth;
        final String key;
        final String value;

        Line(int depth, String key, String value) {
            this.depth = depth;
            this.key = key;
            this.value = value;
        }
    }

    private final List<Line> lines = new ArrayList<>();
    /**
     * Size in sp given to both texts of every row on bind.
     */
    private int textSize = 14;
    private OnValueClickListener valueClickListener;

    public JsonRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public JsonRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                JsonItemView view = new JsonItemView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The listener is read at tap time, so one set later still reaches rows already
                // created.
                view.setOnClickListener(v -> {
                    if (valueClickListener != null) {
                        valueClickListener.onValueClick((JsonItemView) v);
                    }
                });
                // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                Line line = lines.get(position);
                ((JsonItemView) holder.itemView).bind(line.depth, line.key, line.value, textSize);
            }

            @Override
            public int getItemCount() {
                return lines.size();
            }
        });
    }

    public void setTextSize(int sp) {
        textSize = sp;
        // The adapter is never null here, since the constructor sets it.
        getAdapter().notifyDataSetChanged();
    }

    public void setOnValueClickListener(OnValueClickListener listener) {
        valueClickListener = listener;
    }

    public void bindJson(String json) {
        lines.clear();
        try {
            JSONTokener tokener = new JSONTokener(json);
            Object value = tokener.nextValue();
            // nextClean returns 0 only at the end of input. Text such as "{}x" or "1 2" therefore
            // falls back to a single raw line.
            if (tokener.nextClean() != 0) {
                throw new JSONException("Unexpected text after value");
            }
            add(0, "", value);
        } catch (JSONException e) {
            // Parsing finishes before add runs, so after a parse error lines holds only this raw
            // line, at depth 0 with an empty key.
            lines.add(new Line(0, "", json));
        }
        getAdapter().notifyDataSetChanged();
    }

    /**
     * For {"a":[1,true]} this appends rows (0,"","{"), (1,"a: ","["), (2,"0: ","1"), (2,"1:
     * ","true"), (1,"","]"), (0,"","}").
     */
    private void add(int depth, String key, Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            lines.add(new Line(depth, key, "{"));
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                // Keys follow the object's own iteration order; nothing here sorts them.
                add(depth + 1, name + ": ", object.get(name));
            }
            lines.add(new Line(depth, "", "}"));
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            lines.add(new Line(depth, key, "["));
            for (int i = 0; i < array.length(); i++) {
                add(depth + 1, i + ": ", array.get(i));
            }
            lines.add(new Line(depth, "", "]"));
        } else {
            // Scalars go through String.valueOf, so strings lose their quotes and JSON null shows
            // as "null".
            lines.add(new Line(depth, key, String.valueOf(value)));
        }
    }
}
