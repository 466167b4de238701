/*
 * Stores and reads back WzEntity, SchoolEntity, UserInfoEntity, AdviserBean and NewQuestionnaire
 * records in SQLite tables, through one static database handle that all instances share. Each
 * instance holds a table name and an optional row cap. Its add methods skip an id that already
 * exists, trim the lowest id when the cap is exceeded, then insert. Its list readers map every row
 * to an entity and return them in reverse of the order the query produced. The handle is opened
 * lazily through a single SQLHelper, and closeDB closes it for every instance until a constructor
 * or getDatabase call reopens it.
 */
package com.velvavan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velvavan.entity.AdviserBean;
import com.velvavan.entity.NewQuestionnaire;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.entity.UserInfoEntity;
import com.velvavan.entity.WzEntity;

import java.util.ArrayList;
import java.util.List;

public class Table_Local {
	 public static int DEFAULT = 50;
	 /**
	  * Row cap used by the add methods; 0 turns trimming off. It belongs to the instance, so two
	  * instances on the same table can use different caps.
	  */
	 private int maxSize = 0 ;
	 /**
	  * Concatenated unquoted into every SQL string, so it must name an existing table holding the
	  * columns used by whichever add or select method is called.
	  */
	 private String this_Table = null;
	 /**
	  * Shared by every instance and every table name, so only the first constructor call opens it
	  * (and the first one after closeDB reopens it).
	  */
	 private static SQLiteDatabase database;
	 /**
	  * Created once by helper(); the Context of that first call is the one the helper keeps.
	  */
	 public static SQLHelper sqlHelper;

	 /**
	  * Only the table name is per instance; the database is shared, so constructing many instances
	  * opens the handle at most once while it stays open.
	  */
	 public Table_Local(Context context, String tableName) {
	 if (database == null || !database.isOpen()) {
	 database = helper(context).getWritableDatabase();
	 }
	 this_Table = tableName;
	 }

	public String getThis_Table() {
		return this_Table;
	}

	public int getMaxSize() {
		return maxSize;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	/**
	 * Clears the cap so a limit set for the previous table does not carry over; call setMaxSize
	 * after switching if the new table needs one.
	 */
	public void setThis_Table(String thisTable) {
		maxSize = 0 ;
		this_Table = thisTable;
	}

	/**
	 * Replaces the handle every instance uses. If it is null or closed, the next constructor or
	 * getDatabase call opens a fresh one through the helper.
	 */
	public static void setDatabase(SQLiteDatabase database) {
		Table_Local.database = database;
	}

	/**
	 * Opens the shared handle on first use and after closeDB; later calls return the same instance
	 * whatever the context.
	 */
	public static SQLiteDatabase getDatabase(Context context) {
		if (database == null || !database.isOpen()) {
			database = helper(context).getWritableDatabase();
		}
		return database;
	}
	 /**
	  * Synchronized so two threads racing on first use cannot each build their own SQLHelper.
	  */
	 public static synchronized SQLHelper helper(Context context) {
		 if(sqlHelper == null)
		 {
			 sqlHelper = new SQLHelper(context);
		 }
		 return  sqlHelper;
	}

	/**
	 * 添加资讯、问答、学堂
	 *
	 * @param wzBean
	 * @return
	 */
	public boolean addSc(WzEntity wzBean) {
		boolean flag = false;
		// The id is bound as a parameter; when a row with it exists, nothing is updated and false
		// is returned.
		String sql = "select * from " + this_Table + " where id=?";
		try {
			Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(wzBean.getId())});
			if (cursor.getCount() > 0) {
				cursor.close();
			} else {
				// The count is checked before inserting and a row is removed only when it is
				// already above the cap. With maxSize 3 and ids 2, 5, 7, 9 stored, id 2 is deleted
				// and the insert brings the table back to 4 rows, so a capped table settles at
				// maxSize + 1.
				if(maxSize != 0){
					cursor.close();
					cursor = database.rawQuery("select * from " + this_Table, null);
					if ((cursor.getCount()) > maxSize) {
						database.execSQL("delete from " + this_Table
								+ " where id in (select id from " + this_Table
								+ " order by id limit 0,1)");
					}
				}
				// Closes whichever cursor is current: the id lookup when no cap is set, or the
				// count query when one is.
				cursor.close();

				ContentValues values = new ContentValues();
				values.put("id", wzBean.getId());
				values.put("typeid", wzBean.getWzTypeID());
				// Only one of the two columns is filled. Entities without a wz type keep their
				// category name in tztype, which selectAll reads back as the category name.
				if(wzBean.getWzType() != null)
					values.put("type", wzBean.getWzType());
				else
					values.put("tztype", wzBean.getCategory_name());
				values.put("country", wzBean.getCountry());
				String title = wzBean.getTitle();
				// The match must be past index 0. Only this exact colour tag and closing tags are
				// removed, so "A <font color='#4680d1'>B</font>" is stored as "A B". A null title
				// throws here, and the outer catch returns false with nothing inserted.
				if(title.indexOf("font") > 0){
					title = title.replaceAll("<font color='#4680d1'>", "");
					title = title.replaceAll("</font>", "");
				}
				values.put("title",title);
				try{
					// Keeps the text before the last space, so "x y z" is stored as "x y". With no
					// space, substring(0, -1) throws and the whole date is stored; a null date
					// also lands in the catch and stores null.
					values.put("date", wzBean.getDate().substring(0, wzBean.getDate().lastIndexOf(" ")));
				}catch(Exception e){
					values.put("date", wzBean.getDate());
				}
				values.put("ly", wzBean.getType());

				// Optional fields are put only when non-null, so their columns stay NULL; the
				// readers test them with getBlob before use.
				if(wzBean.getCreator_name() != null)
					values.put("nickname", wzBean.getCreator_name());
				if(wzBean.getCategory_id() != null)
					values.put("categoryid",wzBean.getCategory_id());
				if(wzBean.getCategory_parent_id() != null)
					values.put("categoryparentid",wzBean.getCategory_parent_id());
				if(wzBean.getImgurls() != null)
					values.put("imgurls", listToString(wzBean.getImgurls()));
				if(wzBean.getImg_url() != null)
					values.put("img_url", wzBean.getImg_url());
				if(wzBean.getPlNum() != null)
					values.put("plnum", wzBean.getPlNum());
				if(wzBean.getUser_img() != null)
					values.put("userimg",wzBean.getUser_img());
                database.insert(this_Table, null, values);
                // true means the insert was reached; the row id returned by insert is not checked.
                flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	/**
	 * 添加资讯、问答、学堂LIST
	 *
	 * @param wzBeanList
	 */
	public void addScList(List<WzEntity> wzBeanList) {
		// Each element goes through addSc on its own, so duplicates are skipped one by one, the
		// cap is applied per insert, and the per-item results are discarded.
		for(int i=0; i<wzBeanList.size(); i++){
			addSc(wzBeanList.get(i));
		}
	}
	/**
	 * 根据AUTOINCREMENT 删除
	 * @param id
	 */
	public void delAUTOINCREMENTID(String id) {
		// Matches the _id column, not id. There is no try here, so SQLite errors reach the caller.
		// A null argument becomes the text "null".
		database.delete(this_Table, "_id=?", new String[]{String.valueOf(id)});
	}
	/**
	 * 根据id 删除
	 * @param id
	 */
	public void delSc(String id) {
		try {
			// Deleting an id with no matching row is a no-op; errors are only printed.
			database.delete(this_Table, "id=?", new String[]{String.valueOf(id)});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除全部
	 */
	public void delAll() {
		try {
			// A null where clause removes every row but keeps the table.
			database.delete(this_Table, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	 /**
	 * 显示全部
	 */
	public ArrayList<WzEntity> selectAll() {
		// The query has no ORDER BY, so the result follows whatever order SQLite returns; the
		// reversal below only flips that order.
		ArrayList<WzEntity> all = new ArrayList<WzEntity>();
		try {
			Cursor cursor = database.rawQuery("select * from " + this_Table,
					null);
			if (cursor.getCount() < 1) {
				cursor.close();
				return all;
			}
			while (cursor.moveToNext()) {
				WzEntity wzBean = new WzEntity();
				// id is read as an int and turned back into a String, so stored text that is not
				// numeric reads as 0.
				wzBean.setId(cursor.getInt(cursor.getColumnIndex("id")) + "");
				wzBean.setCountry(cursor.getString(cursor
						.getColumnIndex("country")));
				wzBean.setWzTypeID(cursor.getInt(cursor
						.getColumnIndex("typeid")));
				wzBean.setWzType(cursor.getString(cursor
						.getColumnIndex("type")));
				wzBean.setTitle(cursor.getString(cursor
						.getColumnIndex("title")));
				// The stored date goes into distance_created_at here, whereas selectForID puts it
				// into date.
				wzBean.setDistance_created_at(cursor.getString(cursor
						.getColumnIndex("date")));
				wzBean.setPlNum(cursor.getString(cursor.getColumnIndex("plnum")));
				wzBean.setType(cursor
						.getString(cursor.getColumnIndex("ly")));
				wzBean.set_id(cursor.getString(cursor.getColumnIndex("_id")));
				wzBean.setCategory_name(cursor.getString(cursor.getColumnIndex("tztype")));
				// The optional columns have their own try, so a failure among them, such as a
				// missing column making getColumnIndex return -1, still adds the row with the
				// fields set so far.
				try{
					// getBlob returns null for a NULL column. The bytes are decoded with the
					// platform default charset.
					if(cursor.getBlob(cursor.getColumnIndex("nickname"))!=null)
						wzBean.setCreator_name(new String(cursor.getBlob(cursor.getColumnIndex("nickname"))));
					if(cursor.getBlob(cursor.getColumnIndex("categoryid"))!=null)
						wzBean.setCategory_id(cursor.getString(cursor.getColumnIndex("categoryid")));
					if(cursor.getBlob(cursor.getColumnIndex("categoryparentid")) != null)
						wzBean.setCategory_parent_id(cursor.getString(cursor.getColumnIndex("categoryparentid")));
					if(cursor.getBlob(cursor.getColumnIndex("userimg"))!=null)
						wzBean.setUser_img(new String(cursor.getBlob(cursor.getColumnIndex("userimg"))));
					if(cursor.getBlob(cursor.getColumnIndex("imgurls"))!=null)
						wzBean.setImgurls(strToList(new String(cursor.getBlob(cursor.getColumnIndex("imgurls")))));
					if(cursor.getBlob(cursor.getColumnIndex("img_url"))!=null)
						wzBean.setImg_url(new String(cursor.getBlob(cursor.getColumnIndex("img_url"))));

				}catch (Exception e){
					e.printStackTrace();
				}
				all.add(wzBean);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Rows A, B, C returned by the query come out as C, B, A.
		ArrayList<WzEntity> list = new ArrayList<WzEntity>();
		for (int i = all.size() - 1; i >= 0; i--) {
			list.add(all.get(i));
		}
		all = list;
		return all;
	}
	/**
	 * 添加院校
	 *
	 * @param schoolBean
	 * @return
	 */
	public boolean addSchool(SchoolEntity schoolBean) {
		boolean flag = false;
		// Same order of steps as addSc: skip an existing id, trim when over the cap, insert only
		// the non-null fields.
		String sql = "select * from " + this_Table + " where id=?";
		try {
			Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(schoolBean.getId())});
			if (cursor.getCount() > 0) {
				cursor.close();
			} else {
				if(maxSize != 0){
					cursor.close();
					cursor = database.rawQuery("select * from " + this_Table, null);
					if ((cursor.getCount()) > maxSize) {
						database.execSQL("delete from " + this_Table
								+ " where id in (select id from " + this_Table
								+ " order by id limit 0,1)");
					}
				}
				cursor.close();
				ContentValues values = new ContentValues();
				values.put("id", schoolBean.getId());
				if (schoolBean.getName() != null)
					values.put("name", schoolBean.getName());
				if (schoolBean.getEname() != null)
					values.put("ename", schoolBean.getEname());
				if (schoolBean.getViews_count() != null)
					values.put("views_count", schoolBean.getViews_count());
				if (schoolBean.getTuition() != null)
					values.put("tuition", schoolBean.getTuition());
				if (schoolBean.getNature_of_school() != null)
					values.put("nature_of_school", schoolBean.getNature_of_school());
				if (schoolBean.getAdmission_rate() != null)
					values.put("admission_rate", schoolBean.getAdmission_rate());
				if (schoolBean.getWorldwide_university_ranking() != null)
					values.put("worldwide_university_ranking", schoolBean.getWorldwide_university_ranking());
				if (schoolBean.getLanguage_requirement_ielts() != null)
					values.put("language_requirement_ielts", schoolBean.getLanguage_requirement_ielts());
				if (schoolBean.getSchool_address() != null)
					values.put("school_address", schoolBean.getSchool_address());
				if (schoolBean.getShare_url() != null)
					values.put("share_url", schoolBean.getShare_url());
				if (schoolBean.getStudents_population() != null)
					values.put("students_population", schoolBean.getStudents_population());
				if (schoolBean.getSchoollogo() != null)
					values.put("schoollogo", schoolBean.getSchoollogo());
				database.insert(this_Table, null, values);
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	/**
	 *添加院校list
	 *
	 * @param schoolBeanList
	 */
	public void addSchoolList(List<SchoolEntity> schoolBeanList) {
		for(int i=0; i<schoolBeanList.size(); i++){
			addSchool(schoolBeanList.get(i));
		}
	}
	/**
	 * 显示全部
	 */
	public ArrayList<SchoolEntity> selectSchoolAll() {
		// Same read-all-then-reverse pattern as selectAll; name and ename are decoded from blobs
		// and skipped when NULL, and the other columns are read as strings.
		ArrayList<SchoolEntity> all = new ArrayList<SchoolEntity>();
		try {
			Cursor cursor = database.rawQuery("select * from " + this_Table, null);
			if (cursor.getCount() < 1) {
				cursor.close();
				return all;
			}
			while (cursor.moveToNext()) {
				SchoolEntity schoolBean = new SchoolEntity();
				schoolBean.setId(cursor.getInt(cursor
						.getColumnIndex("id")));
				if(cursor.getBlob(cursor.getColumnIndex("name")) != null)
					schoolBean.setName(new String(cursor.getBlob(cursor
							.getColumnIndex("name"))));
				if(cursor.getBlob(cursor.getColumnIndex("ename")) != null)
					schoolBean.setEname(new String(cursor.getBlob(cursor
							.getColumnIndex("ename"))));
				schoolBean.setViews_count(cursor.getString(cursor
						.getColumnIndex("views_count")));
				schoolBean.setTuition(cursor.getString(cursor
						.getColumnIndex("tuition")));
				schoolBean.setNature_of_school(cursor.getString(cursor
						.getColumnIndex("nature_of_school")));
				schoolBean.setAdmission_rate(cursor.getString(cursor
						.getColumnIndex("admission_rate")));
				schoolBean.setWorldwide_university_ranking(cursor.getString(cursor
						.getColumnIndex("worldwide_university_ranking")));
				schoolBean.setLanguage_requirement_ielts(cursor.getString(cursor
						.getColumnIndex("language_requirement_ielts")));
				schoolBean.setSchool_address(cursor.getString(cursor
						.getColumnIndex("school_address")));
				schoolBean.setShare_url(cursor.getString(cursor
						.getColumnIndex("share_url")));
				schoolBean.setStudents_population(cursor.getString(cursor
						.getColumnIndex("students_population")));
				schoolBean.setSchoollogo(cursor.getString(cursor
						.getColumnIndex("schoollogo")));
				all.add(schoolBean);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ArrayList<SchoolEntity> list = new ArrayList<SchoolEntity>();
		for (int i = all.size() - 1; i >= 0; i--) {
			list.add(all.get(i));
		}
		all = list;
		return all;
	}
	/**
	 * 添加环信好友
	 */
	public boolean add(UserInfoEntity userInfoBean) {
		// Unlike addSc and addSchool, every field is put even when null, which stores NULL in that
		// column.
		boolean flag = false;
		String sql = "select * from " + this_Table + " where id=?";
		try {
			Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(userInfoBean.getId())});
			if (cursor.getCount() > 0) {
				cursor.close();
			} else {
				if(maxSize != 0){
					cursor.close();
					cursor = database.rawQuery("select * from " + this_Table, null);
					if ((cursor.getCount()) > maxSize) {
						database.execSQL("delete from " + this_Table
								+ " where id in (select id from " + this_Table
								+ " order by id limit 0,1)");
					}
				}
				cursor.close();

				ContentValues values = new ContentValues();
				// The cap check above uses the shared maxSize, so a contact table may also be
				// trimmed by lowest id.
				values.put("id", userInfoBean.getId());
				values.put("name", userInfoBean.getNick_name());
				values.put("schoolname", userInfoBean.getSchool_name());
				values.put("user_icon", userInfoBean.getAvatar());
				values.put("type", userInfoBean.getUser_type());
				database.insert(this_Table, null, values);
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	public void addList(List<UserInfoEntity> userInfoBeanList) {
		for(int i=0; i<userInfoBeanList.size(); i++){
			add(userInfoBeanList.get(i));
		}
	}
	/**
	 * 显示全部
	 */
	public ArrayList<UserInfoEntity> selectIMAll() {
		// Maps id, name, user_icon, schoolname and type back to UserInfoEntity; id comes back as
		// the String form of an int.
		ArrayList<UserInfoEntity> all = new ArrayList<UserInfoEntity>();
		try {
			Cursor cursor = database.rawQuery("select * from " + this_Table, null);
			if (cursor.getCount() < 1) {
				cursor.close();
				return all;
			}
			while (cursor.moveToNext()) {
				UserInfoEntity userInfoBean = new UserInfoEntity();
				userInfoBean.setId(cursor.getInt(cursor
						.getColumnIndex("id")) + "");
				userInfoBean.setNick_name(cursor.getString(cursor
						.getColumnIndex("name")));
				userInfoBean.setAvatar(cursor.getString(cursor
						.getColumnIndex("user_icon")));
				userInfoBean.setSchool_name(cursor.getString(cursor
						.getColumnIndex("schoolname")));
				userInfoBean.setUser_type(cursor.getString(cursor
						.getColumnIndex("type")));
				all.add(userInfoBean);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ArrayList<UserInfoEntity> list = new ArrayList<UserInfoEntity>();
		for (int i = all.size() - 1; i >= 0; i--) {
			list.add(all.get(i));
		}
		all = list;
		return all;
	}
	/**
	 * 显示全部
	 */
	public ArrayList<AdviserBean> selectADVISER() {
		// Reads the columns that addAdviser writes; reversed like the other list readers.
		ArrayList<AdviserBean> all = new ArrayList<AdviserBean>();
		try {
			Cursor cursor = database.rawQuery("select * from " + this_Table, null);
			if (cursor.getCount() < 1) {
				cursor.close();
				return all;
			}
			while (cursor.moveToNext()) {
				AdviserBean userInfoBean = new AdviserBean();
				userInfoBean.setId(cursor.getInt(cursor
						.getColumnIndex("id")) + "");
				userInfoBean.setName(cursor.getString(cursor
						.getColumnIndex("name")));
				userInfoBean.setOrg(cursor.getString(cursor
						.getColumnIndex("org")));
				userInfoBean.setPeriod(cursor.getString(cursor
						.getColumnIndex("period")));
				userInfoBean.setLogo(cursor.getString(cursor
						.getColumnIndex("logo")));
				userInfoBean.setAssurance(cursor.getString(cursor
						.getColumnIndex("assurance")));
				all.add(userInfoBean);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ArrayList<AdviserBean> list = new ArrayList<AdviserBean>();
		for (int i = all.size() - 1; i >= 0; i--) {
			list.add(all.get(i));
		}
		all = list;
		return all;
	}

	/**
	 * 显示全部
	 */
	public ArrayList<NewQuestionnaire> selectLIKE() {
		// Reads rows written by addLike. A NULL like_on makes equals throw; the outer catch then
		// stops the loop and the rows read so far are still returned, reversed.
		ArrayList<NewQuestionnaire> all = new ArrayList<NewQuestionnaire>();
		try {
			Cursor cursor = database.rawQuery("select * from " + this_Table, null);
			if (cursor.getCount() < 1) {
				cursor.close();
				return all;
			}
			while (cursor.moveToNext()) {
				NewQuestionnaire userInfoBean = new NewQuestionnaire();
				userInfoBean.setId(cursor.getInt(cursor
						.getColumnIndex("id")));
				userInfoBean.setPic_file_name(cursor.getString(cursor
						.getColumnIndex("pic_file_name")));
				userInfoBean.setTitle(cursor.getString(cursor
						.getColumnIndex("title")));
				userInfoBean.setPic_url(cursor.getString(cursor
						.getColumnIndex("pic_url")));
				String like_on = cursor.getString(cursor
						.getColumnIndex("like_on"));
				// "0" stands for liked, matching addLike, which writes "0" for true and "1" for
				// false.
				if(like_on.equals("0")){
					userInfoBean.setLike_on(true);
				}else{
					userInfoBean.setLike_on(false);
				}

				all.add(userInfoBean);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ArrayList<NewQuestionnaire> list = new ArrayList<NewQuestionnaire>();
		for (int i = all.size() - 1; i >= 0; i--) {
			list.add(all.get(i));
		}
		all = list;
		return all;
	}
	/**
	 * 添加专家
	 *
	 * @param AdviserBean
	 * @return
	 */
	public boolean addAdviser(AdviserBean AdviserBean) {
		boolean flag = false;
		String sql = "select * from " + this_Table + " where id=?";
		try {
			Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(AdviserBean.getId())});
			if (cursor.getCount() > 0) {
				cursor.close();
			} else {
				if(maxSize != 0){
					cursor.close();
					cursor = database.rawQuery("select * from " + this_Table, null);
					if ((cursor.getCount()) > maxSize) {
						database.execSQL("delete from " + this_Table
								+ " where id in (select id from " + this_Table
								+ " order by id limit 0,1)");
					}
				}
				cursor.close();
				ContentValues values = new ContentValues();
				// All six fields are put whether or not they are null; the id check and trimming
				// match the other add methods.
				values.put("id", AdviserBean.getId());
				values.put("name", AdviserBean.getName());
				values.put("org",AdviserBean.getOrg());
				values.put("period", AdviserBean.getPeriod());
				values.put("logo",  AdviserBean.getLogo());
				values.put("assurance", AdviserBean.getAssurance());
				database.insert(this_Table, null, values);
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	/**
	 * 添加喜欢
	 *
	 * @param NewQuestionnaire
	 * @return
	 */
	public boolean addLike(NewQuestionnaire NewQuestionnaire) {
		boolean flag = false;
		String sql = "select * from " + this_Table + " where id=?";
		try {
			Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(NewQuestionnaire.getId())});
			if (cursor.getCount() > 0) {
				cursor.close();
			} else {
				if(maxSize != 0){
					cursor.close();
					cursor = database.rawQuery("select * from " + this_Table, null);
					if ((cursor.getCount()) > maxSize) {
						database.execSQL("delete from " + this_Table
								+ " where id in (select id from " + this_Table
								+ " order by id limit 0,1)");
					}
				}
				cursor.close();
				ContentValues values = new ContentValues();
				values.put("id", NewQuestionnaire.getId());
				values.put("pic_file_name", NewQuestionnaire.getPic_file_name());
				values.put("title",NewQuestionnaire.getTitle());
				values.put("pic_url",  NewQuestionnaire.getPic_url());
				// The boolean is stored as text so selectLIKE and selectLikeForID can compare it
				// with "0".
				if(NewQuestionnaire.isLike_on()){
					values.put("like_on", "0");
				}else{
					values.put("like_on", "1");
				}
				database.insert(this_Table, null, values);
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	/**
	 * 添加专家LIST
	 *
	 * @param AdviserBeanList
	 */
	public void addAdviserList(List<AdviserBean> AdviserBeanList) {
		for(int i=0; i<AdviserBeanList.size(); i++){
			addAdviser(AdviserBeanList.get(i));
		}
	}
	/**
	 * Each item goes through addLike; existing ids are skipped and the results are discarded.
	 */
	public void addLikeList(List<NewQuestionnaire> AdviserBeanList) {
		for(int i=0; i<AdviserBeanList.size(); i++){
			addLike(AdviserBeanList.get(i));
		}
	}
	/**
	 *  喜欢ID查找
	 * @param id
	 * @return
	 */
	public NewQuestionnaire selectLikeForID(int id){
		// When no row matches, an empty NewQuestionnaire is returned rather than null, so callers
		// cannot tell a miss apart by null.
		NewQuestionnaire wzBean = new NewQuestionnaire();
		try{
			// The int is concatenated straight into the SQL, and only the first matching row is
			// read.
			Cursor cursor = database.rawQuery("select * from " + this_Table + " where id="+id, null);
			if (!cursor.moveToFirst()) {
				cursor.close();
				return wzBean;
			}
			wzBean = new NewQuestionnaire();
			wzBean.setId(cursor.getInt(cursor
					.getColumnIndex("id")));
			wzBean.setPic_file_name(cursor.getString(cursor
					.getColumnIndex("pic_file_name")));
			wzBean.setTitle(cursor.getString(cursor
					.getColumnIndex("title")));
			wzBean.setPic_url( cursor.getString(cursor
					.getColumnIndex("pic_url")));
			String like_on = cursor.getString(cursor
					.getColumnIndex("like_on"));
			if(like_on.equals("0")){
				wzBean.setLike_on(true);
			}else{
				wzBean.setLike_on(false);
			}
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return wzBean;
	}
	/**
	 *  根据id查找
	 * @param id
	 * @return
	 */
	public WzEntity selectForID(int id){
		// As in selectLikeForID, a missing id returns a blank entity rather than null, and an
		// exception returns whatever fields were set before it.
		WzEntity wzBean = new WzEntity();
		try{
			Cursor cursor = database.rawQuery("select * from " + this_Table + " where id="+id, null);
			if (!cursor.moveToFirst()) {
				cursor.close();
				return wzBean;
			}

			wzBean = new WzEntity();
			wzBean.setId( cursor.getInt(cursor
					.getColumnIndex("id")) + "");
			wzBean.setCountry(cursor.getString(cursor
					.getColumnIndex("country")));
			wzBean.setWzTypeID(cursor.getInt(cursor
					.getColumnIndex("typeid")));
			wzBean.setWzType(cursor.getString(cursor
					.getColumnIndex("type")));
			wzBean.setTitle( cursor.getString(cursor
					.getColumnIndex("title")));
			// The date column holds the text addSc stored, which is already cut at the last space
			// when the original had one.
			wzBean.setDate(cursor.getString(cursor
					.getColumnIndex("date")));
			wzBean.setPlNum(cursor.getString(cursor.getColumnIndex("plnum")));
			wzBean
					.setType(cursor.getString(cursor.getColumnIndex("ly")));
			wzBean.set_id(cursor.getString(cursor.getColumnIndex("_id")));
			if(cursor.getBlob(cursor.getColumnIndex("nickname")) != null)
				wzBean.setCreator_name(new String(cursor.getBlob(cursor.getColumnIndex("nickname"))));
				if(cursor.getBlob(cursor.getColumnIndex("userimg"))!=null)
					wzBean.setUser_img(new String(cursor.getBlob(cursor.getColumnIndex("userimg"))));
				if(cursor.getBlob(cursor.getColumnIndex("imgurls")) != null)
					wzBean.setImgurls(strToList(new String(cursor.getBlob(cursor.getColumnIndex("imgurls")))));
			if(cursor.getBlob(cursor.getColumnIndex("img_url"))!=null)
				wzBean.setImg_url(new String(cursor.getBlob(cursor.getColumnIndex("img_url"))));
				if(cursor.getBlob(cursor.getColumnIndex("categoryid")) != null)
					wzBean.setCategory_id(cursor.getString(cursor.getColumnIndex("categoryid")));
			if(cursor.getBlob(cursor.getColumnIndex("categoryparentid")) != null)
				wzBean.setCategory_parent_id(cursor.getString(cursor.getColumnIndex("categoryparentid")));
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return wzBean;
	}
	/**
	 * list<String>转换成String
	 * @param list
	 * @return
	 */
	private String listToString(List<String> list){
		// Each element is followed by a comma, so [a, b] gives "a,b,", an empty list gives "", and
		// a null element is written as "null,". strToList reverses this.
		if(list == null)
			return null;
		StringBuffer str = new StringBuffer();
		for(int i = 0; i < list.size(); i++){
			str.append(list.get(i)+",");
		}
		return str.toString();
	}
	/**
	 * Reads the comma-joined form that listToString writes, as getBlob hands it back: its last
	 * piece is the NUL that ends the stored text, and is left out. A null input returns null.
	 */
	private List<String> strToList(String str){
		if(str == null)
			return null;
		String[] strs = str.split(",");
		List<String> list = new ArrayList<String>();
		// Stops one short of the array length, so the final split piece is never added.
		for(int i = 0; i < strs.length -1 ; i++){
			list.add(strs[i]);
		}
		return list;
	}

	/**
	 * 关闭数据库
	 *
	 */
	public void closeDB(){
		// Closes the handle shared by every instance. Any instance used afterwards needs a
		// constructor or getDatabase call first, so that the handle is reopened.
		database.close();
	}
}
