/*
 * Holds the Room database and the prepared write helpers that the inbox task classes cast back and
 * use. InboxWriteTask inserts through insertAdapter and deletes through deleteAdapter,
 * InboxUpdateTask acquires the two update statements, and InboxQueryTask reads through database.
 * Every field is typed Object, so each user must cast it to the exact type stored here. The second
 * constructor fills the same fields with strings and a list, so an instance built that way throws
 * ClassCastException in those tasks.
 */
package app.inbox;

import com.telverix.hydra.android.sdk.database.db.HydraRoomDB;

import java.util.ArrayList;

public final class InboxDao {
    public final Object converter;
    public final Object database;
    public final Object insertAdapter;
    public final Object deleteAdapter;
    public final Object updateExpandedStatement;
    public final Object updateReadStatement;
    public final Object deleteByCuidStatement;
    public final Object deleteByScopeStatement;

    public InboxDao(HydraRoomDB mRoomDatabase) {
        // Payload text becomes EncryptedData where rows are read (InboxQueryTask), so no converter
        // object is held.
        this.converter = null;
        this.database = mRoomDatabase;
        // InboxWriteTask casts this to EntityInsertionAdapter, so it must be one.
        this.insertAdapter = new FieldTextWatcher(this, mRoomDatabase, 1);
        // Kind 0 makes this adapter delete InboxMessage rows by scope, cuid and account_id.
        this.deleteAdapter = new InboxDeleteAdapter(this, mRoomDatabase, 0);
        // Kinds 0 to 3 select, in InboxStatement.createQuery, the isExpanded update, the isRead
        // update, the delete by cuid and account, and the delete by scope, cuid and account.
        this.updateExpandedStatement = new InboxStatement(this, mRoomDatabase, 0);
        this.updateReadStatement = new InboxStatement(this, mRoomDatabase, 1);
        this.deleteByCuidStatement = new InboxStatement(this, mRoomDatabase, 2);
        this.deleteByScopeStatement = new InboxStatement(this, mRoomDatabase, 3);
    }

    // Reuses the same fields to hold a plain value record
    public InboxDao(String first, String second, ArrayList items, String third, String fourth, String fifth, String sixth, Object meta) {
        this.database = first;
        this.insertAdapter = second;
        this.converter = items;
        this.deleteAdapter = third;
        this.updateExpandedStatement = fourth;
        this.updateReadStatement = fifth;
        this.deleteByCuidStatement = sixth;
        this.deleteByScopeStatement = meta;
    }
}
